package unnamed

import com.torrara.noghteha.model.FileSharingManager
import com.torrara.noghteha.model.NoghtehaFilePacket
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.RoutedPacket
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException

fun MeshService.receivePacket(routed: RoutedPacket) {
        val packet = routed.packet
        val peerHex = routed.peerID ?: "unknown"
        // Packets from the local ID, the current ephemeral ID or an earlier ephemeral ID count as
        // our own and are ignored.
        val isOwnPacket = peerHex == localPeerId || (ephemeralPeerId != null && peerHex == ephemeralPeerId) || isPreviousEphemeral(peerHex)
        
        if (!isOwnPacket) {
            // The peer is registered only when a nickname lookup succeeds.
            val address = delegate?.host?.peerManager()?.getNickname(peerHex)
            if (address != null) {
                debugLog("Received message from $address", "msg")
                delegate?.host?.peerManager()?.registerPeer(peerHex, address)
            }
            
            val recipientBytes = packet.recipientID
            // Without a delegate the comparison target is null, so isPrivateTo is false.
            val isPrivateTo = recipientBytes != null && recipientBytes.contentEquals(if (delegate != null) EmptyBytes.bytes else null)
            
            // A packet with no recipient, or whose recipient matches, is handled as a broadcast.
            // Any other packet takes the private branch, which only logs.
            if (recipientBytes == null || isPrivateTo) {
                val senderPeerHex = routed.peerID ?: "unknown"
                val sourceBytes = packet.senderID
                val sourceHex = if (sourceBytes != null) HexUtils.encodeHex(sourceBytes) else null
                
                // Our own broadcast relayed back by another peer is skipped, checked against the
                // same three IDs.
                if (sourceHex == localPeerId || (ephemeralPeerId != null && sourceHex == ephemeralPeerId) || isPreviousEphemeral(sourceHex)) {
                    Logger.logThreeParts("Skipping own broadcast message received via relay (sender=", sourceHex, ")", "msg")
                    return
                }
                
                val receiverInfo = delegate?.host?.peerManager()?.getPeerInfo(senderPeerHex)
                // Packets relayed by a peer that is unknown or not connected are dropped silently.
                if (receiverInfo == null || !receiverInfo.isConnected) {
                    return
                }
                
                try {
                    val packetType = RelayUtils.fromCode(packet.type)
                    val isFileTransfer = packetType == PacketType.FILE_TRANSFER
                    // Every payload is tried as a file packet first. The FILE_TRANSFER type only
                    // changes what is logged.
                    val filePacket = NoghtehaFilePacket.decode(packet.payload)
                    if (filePacket != null) {
                        // If secure processing fails, the file is dropped without a message.
                        val processResult = FileSharingManager.processReceivedFileSecure(filePacket)
                        if (processResult is FileSharingManager.FileProcessResult.Success) {
                            if (isFileTransfer) {
                                debugLog("FILE_TRANSFER decode success (broadcast) size=" + filePacket.fileSize, "msg")
                            }
                            val receivedFileUri = FileUtils.saveIncomingFile(context, filePacket, senderPeerHex)
                            // A null URI means the save failed, which is reported as storage full.
                            if (receivedFileUri == null) {
                                notifyStorageFull(senderPeerHex, filePacket.channel, false)
                            } else {
                                val filePath = UUID.randomUUID().toString().uppercase(Locale.ROOT)
                                val senderNick = delegate?.host?.peerManager()?.getNickname(senderPeerHex)
                                val fileMsgType = FileUtils.messageTypeFor(filePacket.mimeType)
                                
                                val fileMsg = NoghtehaMessage(
                                    filePath, senderNick ?: "unknown", receivedFileUri, fileMsgType,
                                    Date(packet.timestamp),
                                    senderPeerID = senderPeerHex, channel = filePacket.channel
                                )
                                // Delegate errors are logged so one bad handler cannot abort
                                // processing. Cancellation is rethrown so coroutine cancellation
                                // still propagates.
                                try { delegate?.onMessageReceived(fileMsg) } catch (e: CancellationException) { throw e } catch (e: Exception) { debugLog("Delegate error in onMessageReceived (broadcast file): " + e.message, "msg") }
                            }
                        }
                    } else {
                        if (isFileTransfer) {
                            debugLog("FILE_TRANSFER decode failed (broadcast) payloadSize=" + packet.payload.size, "msg")
                        }
                        // Decoding falls back in order: file packet, then binary message, then raw
                        // UTF-8 text.
                        val noghtehaMessage = NoghtehaMessage.fromBinaryPayload(packet.payload)
                        if (noghtehaMessage == null) {
                            // Invalid UTF-8 sequences become replacement characters rather than
                            // throwing.
                            val payloadString = String(packet.payload, Charsets.UTF_8)
                            // Control characters other than newline, tab and carriage return mark a non-text payload
                            val isSafeText = payloadString.all { it == '\n' || it == '\t' || it == '\r' || !Character.isISOControl(it) }
                            if (isSafeText) {
                                val cleanText = RelayUtils.removeExcludedChars(payloadString)
                                val textSender = delegate?.host?.peerManager()?.getNickname(senderPeerHex)
                                val textMsg = NoghtehaMessage(
                                    sender = textSender ?: "unknown", content = cleanText,
                                    timestamp = Date(packet.timestamp), senderPeerID = senderPeerHex
                                )
                                try { delegate?.onMessageReceived(textMsg) } catch (e: CancellationException) { throw e } catch (e: Exception) { debugLog("Delegate error in onMessageReceived (broadcast): " + e.message, "msg") }
                            } else {
                                debugLog("Dropping broadcast with non-text payload from $senderPeerHex", "message")
                            }
                        } else {
                            val msgContent = noghtehaMessage.encryptedContent
                            val keyAlias = noghtehaMessage.channel
                            var encryptedMsg: NoghtehaMessage
                            
                            // The message is treated as plaintext when any of the encryption flag,
                            // ciphertext or channel is missing.
                            if (!noghtehaMessage.isEncrypted || msgContent == null || keyAlias == null) {
                                // hasKey is false when there is no channel or no channel manager.
                                val hasKey = if (keyAlias == null) false else delegate?.host?.channelManager?.hasChannelKey(keyAlias) ?: false
                                // Plaintext on a channel we hold a key for is replaced by a
                                // warning and never shown.
                                val safeContent = if (hasKey) "\u26a0 Message from outdated app \u2014 not displayed for security" else noghtehaMessage.content
                                val plainSender = delegate?.host?.peerManager()?.getNickname(senderPeerHex)
                                encryptedMsg = noghtehaMessage.copy(sender = plainSender ?: noghtehaMessage.sender, content = safeContent, timestamp = Date(packet.timestamp), senderPeerID = senderPeerHex)
                            } else {
                                val keyRing = delegate?.host?.channelManager
                                // A null result, from no manager or a failed decrypt, leads to the
                                // "[Encrypted message]" placeholder.
                                val cipherResult = if (keyRing != null) keyRing.decryptChannelBytes(msgContent, keyAlias) else null
                                if (cipherResult != null) {
                                    // Decrypted bytes may themselves be a file packet. Otherwise
                                    // they are shown as text with the encryption fields cleared.
                                    val encryptedPayloadParsed = NoghtehaFilePacket.decode(cipherResult)
                                    if (encryptedPayloadParsed == null) {
                                        val decodedString = String(cipherResult, Charsets.UTF_8)
                                        val decodedSender = delegate?.host?.peerManager()?.getNickname(senderPeerHex)
                                        encryptedMsg = noghtehaMessage.copy(sender = decodedSender ?: noghtehaMessage.sender, content = decodedString, timestamp = Date(packet.timestamp), senderPeerID = senderPeerHex, encryptedContent = null, isEncrypted = false)
                                    } else {
                                        val pResult = FileSharingManager.processReceivedFileSecure(encryptedPayloadParsed)
                                        // This return and the ones below skip the shared delivery
                                        // at the end. The file path delivers its own message.
                                        if (pResult !is FileSharingManager.FileProcessResult.Success) return
                                        
                                        val savedEncFileUri = FileUtils.saveIncomingFile(context, encryptedPayloadParsed, senderPeerHex)
                                        if (savedEncFileUri == null) {
                                            notifyStorageFull(senderPeerHex, keyAlias, false)
                                            return
                                        }
                                        
                                        val encFilePath = UUID.randomUUID().toString().uppercase(Locale.ROOT)
                                        val encFileDestNick = delegate?.host?.peerManager()?.getNickname(senderPeerHex)
                                        val encFileMsgType = FileUtils.messageTypeFor(encryptedPayloadParsed.mimeType)
                                        
                                        val encryptedFileMsg = NoghtehaMessage(
                                            encFilePath, encFileDestNick ?: noghtehaMessage.sender, savedEncFileUri, encFileMsgType,
                                            Date(packet.timestamp),
                                            senderPeerID = senderPeerHex, channel = keyAlias
                                        )
                                        try { delegate?.onMessageReceived(encryptedFileMsg) } catch (e: CancellationException) { throw e } catch (e: Exception) { debugLog("Delegate error in onMessageReceived (encrypted channel file): " + e.message, "msg") }
                                        return
                                    }
                                } else {
                                    val unk = delegate?.host?.peerManager()?.getNickname(senderPeerHex)
                                    encryptedMsg = noghtehaMessage.copy(sender = unk ?: noghtehaMessage.sender, content = "[Encrypted message]", timestamp = Date(packet.timestamp), senderPeerID = senderPeerHex)
                                }
                            }
                            
                            // Every branch that reaches here has assigned encryptedMsg, because
                            // the file branch returns earlier.
                            try { delegate?.onMessageReceived(encryptedMsg) } catch (e: CancellationException) { throw e } catch (e: Exception) { debugLog("Delegate error in onMessageReceived (broadcast binary): " + e.message, "msg") }
                        }
                    }
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    Logger.logTwoParts("Failed to process broadcast message: ", ex.message, "msg")
                }
            } else {
                val privateRecipientHex = HexUtils.encodeHex(recipientBytes)
                // A private packet arriving here unencrypted and addressed to us is only logged,
                // never delivered.
                if (privateRecipientHex == localPeerId || (ephemeralPeerId != null && privateRecipientHex == ephemeralPeerId) || isPreviousEphemeral(privateRecipientHex)) {
                    Logger.logThreeParts("SECURITY: Dropping unencrypted private message from ", StringUtil.take(8, peerHex), " - all private messages must use Noise encryption", "msg")
                }
            }
        }
}
