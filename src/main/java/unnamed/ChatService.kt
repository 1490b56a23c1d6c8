package unnamed

import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaFilePacket
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.NoghtehaMessageType
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** The media sender under the name the mesh delegate uses. */
typealias MediaSendingManager = ChatService

/**
 * Sends voice, image and file notes ("media sending manager"): the file is checked and read into a
 * file packet, shown in the chat at once as a local echo whose content is the file's path, and
 * sent over the mesh: privately (Noise-encrypted) to a peer, or broadcast to the public chat or a
 * channel. Files above 1 MiB less 1 KiB are refused. Failures go out on [failures].
 */
class ChatService(
    @JvmField val state: ChatStateStore,
    @JvmField val messageManager: MessageRepository,
    @JvmField val meshService: MeshService,
    @JvmField val scope: CoroutineScope,
) {
    companion object {
        private const val TAG = "MediaSendingManager"

        /** Largest file sent: 1 MiB less 1 KiB, room for the packet's own fields. */
        const val MAX_FILE_BYTES = 1047552L

        /** The public mesh chat's id; any other chat id is a channel. */
        const val MESH_CHAT = ""

        /**
         * Reads file into a packet of mimeType, named fileName or the file's own name, with the
         * SHA-256 of its content. Null when fewer or more bytes were read than the file's length
         * (it changed while being read); read errors are thrown.
         */
        @JvmStatic
        @JvmOverloads
        @Throws(IOException::class)
        fun readFilePacket(file: File, mimeType: String, fileName: String? = null): NoghtehaFilePacket? {
            val length = file.length()
            val content = file.readBytes()
            if (content.size.toLong() != length) {
                AppLog.e(TAG, "File ${file.name} changed while being read")
                return null
            }
            return NoghtehaFilePacket(
                fileName = fileName ?: file.name,
                fileSize = length,
                mimeType = mimeType,
                content = content,
                checksum = MessageDigest.getInstance("SHA-256").digest(content),
            )
        }

        /** Makes sure chatId's message list exists before a note is shown in it. */
        @JvmStatic
        fun prepareChat(service: ChatService, chatId: String?) {
            service.prepareChat(chatId)
        }

        @JvmStatic
        fun sendToChat(service: ChatService, chatId: String, packet: NoghtehaFilePacket, filePath: String, type: NoghtehaMessageType) {
            service.sendToChat(chatId, packet, filePath, type)
        }

        @JvmStatic
        fun sendToPeer(service: ChatService, peerId: String, packet: NoghtehaFilePacket, filePath: String, type: NoghtehaMessageType) {
            service.sendToPeer(peerId, packet, filePath, type)
        }
    }

    /** Sends the recorded voice note at path to toPeerId, or with no peer to channel (or the mesh). */
    fun sendVoiceNote(toPeerId: String?, channel: String?, path: String) {
        val chatId = if (toPeerId == null) channel ?: MESH_CHAT else null
        @Suppress("UNCHECKED_CAST")
        scope.launch(Dispatchers.IO, block = SendVoiceNoteTask(path, this, chatId, toPeerId, null) as suspend CoroutineScope.() -> Unit)
    }

    fun sendImageNote(toPeerId: String?, channel: String?, path: String) {
        sendNote(toPeerId, channel, path, NoghtehaMessageType.Image)
    }

    fun sendFileNote(toPeerId: String?, channel: String?, path: String) {
        sendNote(toPeerId, channel, path, NoghtehaMessageType.File)
    }

    // The same checks as the voice note task, for image and file notes. The attachment picker's copy
    // is deleted once its callback returns (AttachmentCopier): the note is read from, and shown from,
    // a copy beside it that stays (keptCopy); the send runs on IO.
    private fun sendNote(toPeerId: String?, channel: String?, path: String, type: NoghtehaMessageType) {
        val chatId = if (toPeerId == null) channel ?: MESH_CHAT else null
        try {
            val file = File(path)
            if (!file.exists()) {
                reportFailure("File not found", path, null)
                return
            }
            prepareChat(chatId)
            if (file.length() > MAX_FILE_BYTES) {
                reportFailure("File is too large to send", path, "${MAX_FILE_BYTES / 1024} KB")
                return
            }
            if (file.length() == 0L) {
                reportFailure("File is empty", path, null)
                return
            }
            val kept = keptCopy(file)
            val packet = readFilePacket(kept, mimeTypeOf(file, type), file.name)
            if (packet == null) {
                reportFailure("Failed to read file", path, null)
                return
            }
            scope.launch(Dispatchers.IO) {
                try {
                    if (chatId != null) sendToChat(chatId, packet, kept.path, type) else sendToPeer(toPeerId!!, packet, kept.path, type)
                } catch (e: Exception) {
                    reportFailure("Failed to send file", path, e.message)
                }
            }
        } catch (e: IOException) {
            reportFailure("File I/O error", path, e.message)
        } catch (e: SecurityException) {
            reportFailure("Permission denied", path, e.message)
        } catch (e: OutOfMemoryError) {
            reportFailure("Out of memory - file too large", path, null)
        } catch (e: Exception) {
            reportFailure("Failed to send file", path, e.message)
        }
    }

    /**
     * A copy of file in its own (outgoing) folder, named as FileUtils.copyForSending names a second
     * copy: "name (1).ext", "name (2).ext", ... Outgoing files go after an hour (MessageCleanupWorker).
     */
    private fun keptCopy(file: File): File {
        val suffix = if (file.extension.isEmpty()) "" else ".${file.extension}"
        var counter = 1
        var copy: File
        do copy = File(file.parentFile, "${file.nameWithoutExtension} (${counter++})$suffix") while (copy.exists())
        return file.copyTo(copy)
    }

    private fun mimeTypeOf(file: File, type: NoghtehaMessageType): String {
        val extension = file.extension.lowercase()
        return when (type) {
            NoghtehaMessageType.Audio -> "audio/mp4"
            NoghtehaMessageType.Image -> when (extension) {
                "png" -> "image/png"
                "webp" -> "image/webp"
                "gif" -> "image/gif"
                else -> "image/jpeg"
            }
            else -> android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
        }
    }

    fun prepareChat(chatId: String?) {
        if (chatId.isNullOrEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val snapshot = state.getMessageSnapshot() as Map<String, List<NoghtehaMessage>>
        if (!snapshot.containsKey(chatId)) state.setMessageSnapshot(snapshot + (chatId to emptyList()))
    }

    private fun localEcho(packet: NoghtehaFilePacket, filePath: String, type: NoghtehaMessageType, channel: String?, recipientNickname: String?): NoghtehaMessage {
        val myPeerId = meshService.getPeerId()
        return NoghtehaMessage(
            id = packet.messageId ?: UUID.randomUUID().toString().uppercase(),
            sender = state.getNickname() ?: myPeerId,
            content = filePath,
            type = type,
            timestamp = Date(),
            isPrivate = recipientNickname != null,
            recipientNickname = recipientNickname,
            senderPeerID = myPeerId,
            channel = channel,
            deliveryStatus = DeliveryStatus.Sending,
        )
    }

    /** Shows the note in the public chat or channel chatId and broadcasts the file there. */
    fun sendToChat(chatId: String, packet: NoghtehaFilePacket, filePath: String, type: NoghtehaMessageType) {
        val channel = chatId.ifEmpty { null }
        val sent = packet.copy(messageId = packet.messageId ?: UUID.randomUUID().toString().uppercase(), channel = channel)
        val message = localEcho(sent, filePath, type, channel, null)
        if (channel == null) messageManager.addMessage(message) else messageManager.saveChannelMessage(channel, message)
        sent.encode()?.let { transfers[sent.messageId!!] = MessageSender.sha256Hex(meshService.messageSender, it) }
        meshService.sendFileBroadcast(sent)
    }

    /** Shows the note in peerId's private chat and sends the file to that peer, Noise-encrypted. */
    fun sendToPeer(peerId: String, packet: NoghtehaFilePacket, filePath: String, type: NoghtehaMessageType) {
        val sent = packet.copy(messageId = packet.messageId ?: UUID.randomUUID().toString().uppercase())
        val encoded = sent.encode()
        if (encoded == null) {
            reportFailure("Failed to encode file for sending", filePath, null)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val nickname = (meshService.getPeerNicknames() as Map<String, String>)[peerId] ?: peerId
        state.upsertPeerMessage(peerId, localEcho(sent, filePath, type, null, nickname))
        transfers[sent.messageId!!] = MessageSender.sha256Hex(meshService.messageSender, encoded)
        meshService.messageSender.sendFilePrivate(peerId, sent, encoded, false)
    }

    /** The mesh's transfer id of each note sent (SHA-256 hex of its encoded packet), by message id. */
    private val transfers = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The note whose mesh transfer is transferId (progress events name transfers), or null. */
    fun messageIdOf(transferId: String?): String? = transfers.entries.firstOrNull { it.value == transferId }?.key

    /**
     * The file card's cancel: stops the mesh transfer of the note messageId and takes the note out
     * of its chat. False when no transfer of it is known or running any more.
     */
    fun cancelMediaSend(messageId: String): Boolean {
        val transferId = transfers[messageId] ?: return false
        if (!meshService.cancelTransfer(transferId)) return false
        transfers.remove(messageId)
        @Suppress("UNCHECKED_CAST")
        fun without(list: Any?) = (list as List<NoghtehaMessage>?)?.filter { it.id != messageId }
        state.recentMessages.value = without(state.recentMessages.value)
        state.setMessageSnapshot(state.getMessageSnapshot().mapValues { without(it.value) })
        state.setMessagesByPeer(state.getMessagesByPeer().mapValues { without(it.value) })
        return true
    }

    /** Failed sends, for the chat screen to explain (ChatEventHandler kind 1 shows a toast). */
    @JvmField
    val failures = MutableSharedFlow<FileSendFailure>(extraBufferCapacity = 16)

    /** Logs a note that was not sent and reports why; maxSize goes with "File is too large to send". */
    fun reportFailure(error: String, filePath: String, maxSize: String?) {
        AppLog.e(TAG, "Media send failed ($error): ${File(filePath).name}" + (maxSize?.let { " - $it" } ?: ""))
        failures.tryEmit(FileSendFailure(error, filePath, maxSize))
    }
}
