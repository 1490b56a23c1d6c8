/*
 * Receives mesh packets for the local peer and turns them into app messages, identity updates and
 * acknowledgements. Noise-encrypted packets go through handleNoiseEncrypted, which decrypts
 * through the delegate and dispatches by payload type. Private messages and files are deduplicated
 * by resolved sender, and accepted ones are answered with sendDeliveryAck. Plain packets go
 * through receivePacket, which handles broadcast text, binary channel messages and files.
 * handleAnnounce admits a peer's announce only after a chain of clock, rate, nonce, signature,
 * key-binding, retired-ID and clock-history checks, then records the identity through the delegate
 * and feeds checkClockSkew. The current and previous ephemeral IDs set by updateEphemeralId decide
 * which packets count as the device's own or as addressed to it.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.torrara.noghteha.R
import com.torrara.noghteha.model.FileSharingManager
import com.torrara.noghteha.model.IdentityAnnouncement
import com.torrara.noghteha.model.NoghtehaFilePacket
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.NoisePayload
import com.torrara.noghteha.model.NoisePayloadType
import com.torrara.noghteha.model.PrivateMessagePacket
import com.torrara.noghteha.model.ReservedNicknames
import com.torrara.noghteha.model.RoutedPacket
import unnamed.DeliveredCache as AsnReader
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds one static local peer ID plus the delegate and favourites service. Peer lookups,
 * decryption, encryption and delivery all go through the delegate, so while it is null those steps
 * do nothing or count as failures, and announces are rejected as unverified.
 */
class MessageHandler(myPeerID: String, private val context: Context,
    private val favoritesPersistenceService: DelayOwner) {
    @Volatile
    private var ephemeralPeerId: String? = null
    /**
     * The ID replaced by the last updateEphemeralId call; isPreviousEphemeral keeps treating it as
     * own until previousEphemeralExpiry passes.
     */
    @Volatile
    private var previousEphemeralPeerId: String? = null
    /**
     * Wall-clock deadline in milliseconds, compared with System.currentTimeMillis, after which the
     * previous ephemeral ID stops counting as own.
     */
    @Volatile
    private var previousEphemeralExpiry: Long = 0L
    private val localPeerId = myPeerID
    var delegate: RssiMonitor? = null
    /**
     * Checks sequence numbers of decrypted private messages per sender peer ID; a message it
     * rejects is dropped without an ACK.
     */
    private val sequenceValidator = SequenceValidator()
    /**
     * Remembers private message and file IDs per resolved sender; isDuplicate gates processing,
     * and markDelivered runs only after the delegate accepts, so isDelivered tells whether a
     * repeat deserves a fresh ACK.
     */
    val deduplicator: DeliveredMessageLedger by lazy {
        DeliveredMessageLedger()
    }

    // Serializes incoming file handling
    private val scope = Mutex()

    private val announceRateLimiter = RateWindow(10, 3600000L)

    /**
     * Peer ID to the packet timestamp of that peer's last announce that passed the nonce precheck;
     * handleAnnounce prunes it by age and bounds its size.
     */
    private val announcementTimes = ConcurrentHashMap<String, Long>()
    /**
     * Announce nonces per peer: checked with isSeen before verification, and recorded with
     * tryRecord only after the signature and key binding pass, so unverified announces never add
     * to it.
     */
    private val nonceTracker = NonceTracker()
    /**
     * Records a nonce only once an announce is fully accepted, which lets a replayed nonce report
     * DUPLICATE_ACCEPTED instead of REJECTED.
     */
    private val duplicateNonceTracker = NonceTracker()
    /**
     * Consecutive decryption failures per peer ID; a successful decrypt removes the peer's entry.
     */
    private val decryptFailures = ConcurrentHashMap<String, Int>()
    /**
     * Per identity, the newest accepted announce timestamp, the elapsedRealtime when it was taken
     * and the verified interface it came from; handleAnnounce uses it to hold backdated announces
     * and checkClockSkew to compare clocks.
     */
    private val clockTracker = TimedCache()
    /**
     * Delayed clock-skew re-check; checkClockSkew launches a new one only when this is null or no
     * longer active.
     */
    private var clockSkewJob: Job? = null
    /**
     * Maps an identity key, Noise key hex and signing key hex joined by a colon, to the peer ID it
     * currently announces under and the IDs it has retired.
     */
    private val identityTracker = IdentityTracker()
    /** Rotations the identity tracker has proven (read by the announce handler). */
    val provenRotations = ProvenRotations(identityTracker)

    private val deliveredCache = AsnReader(6)

        /**
         * Wall-clock time each peer's last announce was fully processed; drives the 45-second
         * limit for known peers and is pruned after five minutes.
         */
        private val lastAnnounceTime = ConcurrentHashMap<String, Long>()

    /**
     * Empties the announce, nonce, clock, identity and delivered-cache trackers and the sequence
     * validator, and clears the clock-skew flag; the message deduplicator and decrypt-failure
     * counts are left untouched.
     */
    fun clearCaches() {
        // Sizes are read before clearing so the log reports how much was dropped.
        val announceCount = announcementTimes.size
        val nonceCount = synchronized(nonceTracker.lock) { nonceTracker.store.size }
        val rateLimitCount = lastAnnounceTime.size

        announcementTimes.clear()
        synchronized(nonceTracker.lock) {
            nonceTracker.store.clear()
            // lastSeen goes back to its lowest possible value together with the emptied store.
            nonceTracker.lastSeen = Long.MIN_VALUE
        }
        synchronized(duplicateNonceTracker.lock) {
            duplicateNonceTracker.store.clear()
            duplicateNonceTracker.lastSeen = Long.MIN_VALUE
        }
        lastAnnounceTime.clear()
        synchronized(clockTracker.lock) { clockTracker.entries.clear() }
        synchronized(identityTracker.lock) { identityTracker.cache.clear() }
        synchronized(deliveredCache.lock) { deliveredCache.entries.clear() }
        // Written directly because no peer clock records remain that could support a disagreement.
        ClockSkewState.disagreesFlow.value = false
        sequenceValidator.clearAll()

        Logger.debug("Cleared announcement tracking ($announceCount entries, $nonceCount nonce sets, $rateLimitCount rate-limit entries) and sequence validator")
    }

    /**
     * IO-dispatcher scope in which checkClockSkew runs its delayed re-check.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.IO)

    companion object {

            // Turns a hex peer ID into 8 bytes, two hex characters per byte, for packet sender and
            // recipient fields. For example "a1zz03" gives a1, 00, 03 and five zero bytes: an
            // unparsable pair leaves its byte zero but still advances, an odd trailing character
            // is ignored and anything past 16 characters is cut off.
            fun toPeerIdBytes(peerID: String): ByteArray {
                val bytes = ByteArray(8)
                var currentPeerID = peerID
                var i = 0
                while (currentPeerID.length >= 2 && i < 8) {
                    val byteStr = currentPeerID.substring(0, 2)
                    val byteVal = byteStr.toIntOrNull(16)
                    if (byteVal != null) {
                        bytes[i] = byteVal.toByte()
                    }
                    currentPeerID = currentPeerID.substring(2)
                    i++
                }
                return bytes
            }

            // @name mentions; group 1 is the name
            @JvmField
            val MENTION_PATTERN = Regex("@([\\p{L}\\p{N}_]+)")

            @JvmField
            val EMPTY = Regex("")
            @JvmField
            val EMPTY_CHARS = charArrayOf().toSet()
    }

    /**
     * Applies a [FAVORITED] or [UNFAVORITED] notice from a peer: stores the favourite status and
     * nickname under the peer's proven Noise static key, then posts a local notice whose wording
     * depends on whether the relationship is now mutual. Every failure other than cancellation is
     * logged and swallowed.
     */
    fun handleFavoriteNotification(triggerPacket: String, peerID: String) {
        try {
            // Anything not starting with [FAVORITED] counts as an unfavourite, so the caller's
            // prefix check decides which notices get here.
            val isFavorite = triggerPacket.startsWith("[FAVORITED]")
            // The nickname is whatever follows the first colon, trimmed; with no colon it is the
            // empty string.
            val favoriteNickname = triggerPacket.substringAfter(":", "").trim().takeIf { it.startsWith("") }
            val senderInfo = delegate?.service?.peerManager()?.getPeerInfo(peerID)
            val senderStaticKey = delegate?.service?.getProvenIdentity(peerID)
            // Without a handshake-proven static key the status could not be tied to a stable
            // identity, so the notice is dropped before anything is stored.
            if (senderStaticKey == null) {
                Logger.debug("SECURITY: ignoring favourite notification from ${peerID.take(8)}, no proven static key for it")
                return
            }

            // Keyed by static key rather than peer ID, so the status stays with the identity when
            // its peer ID changes.
            favoritesPersistenceService.setFavoriteStatus(senderStaticKey, isFavorite)

            if (favoriteNickname != null) {
                favoritesPersistenceService.setDetailForKey(senderStaticKey, favoriteNickname)
                // Also stored by peer ID so lookups by the current ID find the nickname.
                favoritesPersistenceService.setDetailForPeer(peerID, favoriteNickname)
            }

            // Read back after the write above, so the mutual check includes the status just
            // stored.
            val relationship = favoritesPersistenceService.getFavoriteStatus(senderStaticKey)
            val senderNickname = senderInfo?.nickname ?: peerID

            val systemMessage = if (isFavorite) {
                if (relationship?.isMutual == true) {
                    context.getString(R.string.favorite_notification_added_mutual, senderNickname)
                } else {
                    context.getString(R.string.favorite_notification_added_guidance, senderNickname)
                }
            } else {
                context.getString(R.string.favorite_notification_removed_guidance, senderNickname)
            }

            val systemMsg = NoghtehaMessage(
                sender = "system",
                content = systemMessage,
                timestamp = Date(),
                isRelay = false,
                isPrivate = true,
                senderPeerID = peerID,
                isLocalNotice = true
            )

            // A delegate failure is logged on its own, leaving the stored favourite status in
            // place.
            try {
                delegate?.onMessageReceived(systemMsg)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.debug("Delegate error in onMessageReceived (system): ${e.message}")
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being logged as a
            // failure.
            throw e
        } catch (e: Exception) {
            Logger.warn("Failed to handle favorite notification from $peerID: ${e.message}")
        }
    }

    /**
     * Delivers one decrypted private file: drops repeats, checks the file, saves it, hands a
     * message to the delegate and ACKs it once accepted. The mutex runs concurrent calls one at a
     * time, so two copies of one messageId cannot both pass the duplicate check before either is
     * marked delivered.
     */
    suspend fun handleFilePacket(packet: NoghtehaFilePacket, peerID: String, timestampMs: Long) {
        scope.withLock {
            // Dedup is keyed by the name PeerIdentityCache resolves for the peer, falling back to
            // the raw peer ID, so a copy arriving under another ID that resolves to the same name
            // is still caught.
            val realSenderNoiseKey = PeerIdentityCache.getInstance().resolveName(peerID) ?: peerID
            val messageId = packet.messageId
            // A repeat is never processed again; it is only re-ACKed when the earlier copy had
            // been accepted.
            if (messageId != null && deduplicator.isDuplicate(System.currentTimeMillis(), realSenderNoiseKey, messageId)) {
                if (deduplicator.isDelivered(System.currentTimeMillis(), realSenderNoiseKey, messageId)) {
                    Logger.debug("Duplicate private file ${messageId.take(8)}... already delivered, repeating delivery ACK")
                    sendDeliveryAck(messageId, peerID)
                }
                return
            }

            // Any result other than Success discards the file silently, before anything is
            // written.
            if (FileSharingManager.processReceivedFileSecure(packet) !is FileSharingManager.FileProcessResult.Success) {
                return
            }
            Logger.debug("Decrypted encrypted file (size=${packet.fileSize})")
            // Files without a messageId get a random uppercase UUID, used for the message and ACK
            // but never recorded in the deduplicator.
            val effectiveId = messageId ?: UUID.randomUUID().toString().uppercase()

            // A null path means the file could not be saved; a storage-full notice is shown and no
            // ACK is sent.
            val savedPath = FileUtils.saveIncomingFile(context, packet, peerID)
            if (savedPath == null) {
                notifyStorageFull(peerID, null, true)
                return
            }

            val senderNickname = delegate?.service?.peerManager()?.getPeerNickname(peerID) ?: "Unknown"
            val fileType = FileUtils.messageTypeFor(packet.mimeType)

            val message = NoghtehaMessage(
                id = effectiveId,
                sender = senderNickname,
                content = savedPath,
                type = fileType,
                timestamp = Date(timestampMs),
                isRelay = false,
                senderPeerID = peerID,
                isPrivate = true,
                recipientNickname = delegate?.service?.delegate?.nickname
            )

            // A null or throwing delegate counts as not accepted, so the file is neither marked
            // delivered nor ACKed.
            val accepted = try {
                delegate?.onMessageReceived(message) ?: false
            } catch (e: CancellationException) { throw e } catch (e: Exception) {
                Logger.debug("Delegate error in onMessageReceived (file): ${e.message}")
                false
            }

            if (accepted) {
                // Only a real messageId is marked delivered; the ACK uses effectiveId either way.
                if (messageId != null) {
                    deduplicator.markDelivered(System.currentTimeMillis(), realSenderNoiseKey, messageId)
                }
                sendDeliveryAck(effectiveId, peerID)
            }
        }
    }

    /**
     * Entry point for Noise-encrypted packets: ignores own packets and those addressed elsewhere,
     * decrypts through the delegate, decodes the NoisePayload and dispatches on its type.
     * Decryption failures are counted per peer and trigger re-handshakes; other errors, apart from
     * cancellation, are logged and the packet is dropped.
     */
    suspend fun handleNoiseEncrypted(routed: RoutedPacket) {
        val packet = routed.packet
        // A missing peer ID becomes the literal "unknown", which then serves as the key for
        // failure counts and dedup.
        val peerID = routed.peerID ?: "unknown"
        PeerLog.d("MessageHandler", "Processing Noise encrypted message (${packet.payload.size} bytes)", peerID)

        // A sender equal to the static ID, the current ephemeral ID or a still-valid previous
        // ephemeral ID marks an echo of this device's own traffic.
        if (peerID == localPeerId || (ephemeralPeerId != null && peerID == ephemeralPeerId) || isPreviousEphemeral(peerID)) {
            return
        }

        val recipientHex = packet.recipientIdBytes()?.let { HexUtils.encode(it) }
        // A packet without a recipient gives a null hex, which matches none of the three IDs, so
        // it is treated as not for this device.
        val addressedToMe = recipientHex == localPeerId ||
            (ephemeralPeerId != null && recipientHex == ephemeralPeerId) || isPreviousEphemeral(recipientHex)
        if (!addressedToMe) {
            AppLog.d("MessageHandler", "Encrypted message not for me")
            return
        }

        try {
            val decrypted = delegate?.decryptFromPeer(packet.payload, peerID)
            if (decrypted == null) {
                // merge adds one to the peer's count; a second failure in a row yields 2 and
                // requests a re-handshake, and each further failure requests another until a
                // decrypt succeeds.
                val failures = decryptFailures.merge(peerID, 1) { old, one -> old + one } ?: 1
                PeerLog.d("MessageHandler", "Failed to decrypt Noise message (consecutive failures: $failures)", peerID)
                // Repeated failures point to a broken session, so ask for a fresh handshake
                if (failures >= 2) {
                    try {
                        delegate?.initiateRehandshake(peerID)
                    } catch (e: Exception) {
                        AppLog.e("MessageHandler", "Failed to initiate re-handshake after decryption failures: ${e.message}")
                    }
                }
                // Past 256 tracked peers the whole map is cleared, resetting every streak to keep
                // it bounded.
                if (decryptFailures.size > 256) {
                    decryptFailures.clear()
                }
                return
            }
            // A successful decrypt ends the streak, so only back-to-back failures lead to a
            // re-handshake.
            decryptFailures.remove(peerID)

            if (decrypted.isEmpty()) {
                PeerLog.d("MessageHandler", "Decrypted data is empty", peerID)
                return
            }

            val payload = NoisePayload.decode(decrypted)
            if (payload == null) {
                PeerLog.d("MessageHandler", "Failed to parse NoisePayload", peerID)
                return
            }
            AppLog.d("MessageHandler", "Decrypted NoisePayload type ${payload.type}")

            when (payload.type) {
                NoisePayloadType.PRIVATE_MESSAGE -> {
                    // An undecodable private message body is dropped with no ACK and no log entry.
                    val privateMessage = PrivateMessagePacket.decode(payload.data) ?: return
                    AppLog.d("MessageHandler", "Decrypted TLV private message")
                    val realSenderNoiseKey = PeerIdentityCache.getInstance().resolveName(peerID) ?: peerID
                    // Same rule as for files: a repeat is never reprocessed, but it is re-ACKed
                    // when the earlier copy had been accepted.
                    if (deduplicator.isDuplicate(System.currentTimeMillis(), realSenderNoiseKey, privateMessage.messageID)) {
                        if (deduplicator.isDelivered(System.currentTimeMillis(), realSenderNoiseKey, privateMessage.messageID)) {
                            AppLog.d("MessageHandler", "Duplicate private message ${privateMessage.messageID.take(8)}... already delivered, repeating delivery ACK")
                            sendDeliveryAck(privateMessage.messageID, peerID)
                        }
                        return
                    }

                    val content = privateMessage.content
                    // Favourite notices are consumed here and never shown as chat messages; they
                    // are marked delivered and ACKed without the sequence check or the delegate's
                    // accept decision.
                    if (content.startsWith("[FAVORITED]") || content.startsWith("[UNFAVORITED]")) {
                        handleFavoriteNotification(content, peerID)
                        deduplicator.markDelivered(System.currentTimeMillis(), realSenderNoiseKey, privateMessage.messageID)
                        sendDeliveryAck(privateMessage.messageID, peerID)
                        return
                    }

                    // Only @names matching a known peer nickname or the local nickname become
                    // mentions; an empty list is stored as null.
                    val mentions = extractMentions(privateMessage.content)
                    val senderNickname = delegate?.getPeerNickname(peerID) ?: "Unknown"
                    val message = NoghtehaMessage(
                        id = privateMessage.messageID,
                        sender = senderNickname,
                        content = privateMessage.content,
                        timestamp = Date(packet.timestamp),
                        isRelay = false,
                        originalSender = null,
                        isPrivate = true,
                        recipientNickname = delegate?.service?.delegate?.nickname,
                        senderPeerID = peerID,
                        mentions = mentions.takeIf { it.isNotEmpty() },
                        isForwarded = privateMessage.isForwarded,
                        forwardedFrom = privateMessage.forwardedFrom,
                        sequenceNumber = privateMessage.sequenceNumber
                    )

                    // Runs after the duplicate check, so a message with an unseen messageID is
                    // still dropped, without an ACK, when its sequence number fails validation.
                    if (!sequenceValidator.isSequenceValid(peerID, message.sequenceNumber)) {
                        AppLog.d("MessageHandler", "SECURITY: Dropping potential replay message (seq: ${message.sequenceNumber})")
                        return
                    }
                    if (privateMessage.isForwarded) {
                        AppLog.d("MessageHandler", "Received FORWARDED message")
                    }

                    // Any delegate exception leaves accepted false, so the message is neither
                    // marked delivered nor ACKed.
                    var accepted = false
                    try {
                        accepted = delegate?.onMessageReceived(message) ?: false
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: IllegalStateException) {
                        AppLog.e("MessageHandler", "Invalid state in onMessageReceived delegate: ${e.message}")
                    } catch (e: Exception) {
                        AppLog.e("MessageHandler", "Delegate error in onMessageReceived: ${e.message}")
                    }

                    if (accepted) {
                        deduplicator.markDelivered(System.currentTimeMillis(), realSenderNoiseKey, privateMessage.messageID)
                        sendDeliveryAck(privateMessage.messageID, peerID)
                    }
                }
                // Encrypted files go through handleFilePacket with the outer packet's timestamp
                // and wait on its mutex.
                NoisePayloadType.FILE_TRANSFER -> {
                    val filePacket = NoghtehaFilePacket.decode(payload.data)
                    if (filePacket != null) {
                        handleFilePacket(filePacket, peerID, packet.timestamp)
                    } else {
                        AppLog.d("MessageHandler", "Failed to decode encrypted file transfer")
                    }
                }
                // The payload data is the acknowledged message ID as UTF-8, the encoding
                // sendDeliveryAck writes.
                NoisePayloadType.DELIVERED -> {
                    val messageId = String(payload.data, Charsets.UTF_8)
                    AppLog.d("MessageHandler", "Delivery ACK received")
                    try {
                        delegate?.onDeliveryAckReceived(messageId, peerID)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        AppLog.e("MessageHandler", "Delegate error in onDeliveryAckReceived: ${e.message}")
                    }
                }
                // Read receipts carry the message ID as UTF-8 text, like delivery ACKs.
                NoisePayloadType.READ_RECEIPT -> {
                    val messageId = String(payload.data, Charsets.UTF_8)
                    AppLog.d("MessageHandler", "Read receipt received")
                    try {
                        delegate?.onReadReceiptReceived(messageId, peerID)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        AppLog.e("MessageHandler", "Delegate error in onReadReceiptReceived: ${e.message}")
                    }
                }
                NoisePayloadType.FAST_LINK -> {
                    try {
                        // The payload data is handed to the delegate without being decoded here.
                        delegate?.onFastLinkControl(payload.data, peerID)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        AppLog.e("MessageHandler", "Delegate error in onFastLinkControl: ${e.message}")
                    }
                }
                // Cover traffic counts as a successful decrypt, resetting the failure streak, but
                // is otherwise discarded.
                NoisePayloadType.COVER_TRAFFIC -> {
                    AppLog.d("MessageHandler", "Discarding cover traffic")
                }
            }
        } catch (e: CancellationException) {
            // Cancellation passes through; security, argument and other errors only end processing
            // of this packet with a log entry.
            throw e
        } catch (e: GeneralSecurityException) {
            AppLog.e("MessageHandler", "Decryption error processing Noise message: ${e.message}")
        } catch (e: IllegalArgumentException) {
            AppLog.e("MessageHandler", "Invalid data in Noise message: ${e.message}")
        } catch (e: Exception) {
            AppLog.e("MessageHandler", "Unexpected error processing Noise encrypted message: ${e.message}")
        }
    }

        /**
         * True only for the previous ephemeral ID and only while the wall clock is at or before
         * its expiry; null input never matches.
         */
        fun isPreviousEphemeral(peerID: String?): Boolean {
            return peerID != null && previousEphemeralPeerId != null &&
                   System.currentTimeMillis() <= previousEphemeralExpiry &&
                   peerID == previousEphemeralPeerId
        }

        /**
         * Posts a local-only notice that an incoming file could not be saved, marked private or
         * tied to the given channel; delegate errors are logged and cancellation rethrown.
         */
        fun notifyStorageFull(peerID: String, channel: String?, isPrivate: Boolean) {
                val message = NoghtehaMessage(
                    sender = "system",
                    content = context.getString(R.string.incoming_storage_full),
                    timestamp = Date(),
                    isRelay = false,
                    isPrivate = isPrivate,
                    senderPeerID = peerID,
                    channel = channel,
                    isLocalNotice = true
                )
                try {
                    delegate?.onMessageReceived(message)
                } catch (e: CancellationException) { throw e } catch (e: Exception) {
                    Logger.error("Delegate error in onMessageReceived (storage full): ${e.message}")
                }
        }

        fun extractMentions(content: String): List<String> {
            if (content.isBlank()) return emptyList()
            val knownNicknames = delegate?.service?.peerManager()?.getNicknames()?.values?.toSet() ?: emptySet()
            val localNickname = delegate?.service?.delegate?.nickname
            return MENTION_PATTERN.findAll(content)
                .map { match -> match.groupValues[1] }
                .filter { name -> name in knownNicknames || name == localNickname }
                .distinct()
                .toList()
        }

        /**
         * Decides whether a received ANNOUNCE is accepted and, if so, records the peer's nickname
         * and keys. It checks own packets, the timestamp window, the per-peer rate limit, the
         * nonce, decoding, own-key match, signature and key binding, Noise-key takeover, retired
         * IDs, clock history and the handshake-proven identity, returning at the first failure.
         * rateLimitOverride skips only the 45-second limit; a non-null verifiedSenderInterface
         * ties the announce's clock to that interface for skew detection.
         */
        fun handleAnnounce(routed: RoutedPacket, verifiedSenderInterface: String?, rateLimitOverride: Boolean = false): ReceiveResult {
            val packet = routed.packet
            val peerID = routed.peerID ?: "unknown"

            // Own announces, recognised by static or ephemeral ID, are rejected before any tracker
            // is touched.
            if (peerID == localPeerId || (ephemeralPeerId != null && peerID == ephemeralPeerId) || isPreviousEphemeral(peerID)) {
                Logger.info("Ignoring own ANNOUNCE (peerID=$peerID, static=$localPeerId, ephemeral=${ephemeralPeerId?.take(8)})")
                return ReceiveResult.REJECTED
            }

            val n_clock = System.currentTimeMillis()
            val timestampSeconds = packet.timestamp
            val announceAge = n_clock - timestampSeconds
            // The packet timestamp is compared in milliseconds and must lie within 4,500,000 ms
            // (75 minutes) of the local wall clock either way; at now = 10,000,000 a timestamp of
            // 5,000,000 is below 5,500,000 and is rejected.
            if (timestampSeconds < n_clock - 4500000L || timestampSeconds > n_clock + 4500000L) {
                Logger.debug("SECURITY: Ignoring ANNOUNCE outside clock tolerance from ${peerID.take(8)} (age=${announceAge}ms, tolerance=4500000ms)")
                return ReceiveResult.REJECTED
            }

            val existingPeer = delegate?.service?.peerManager()?.getPeerInfo(peerID)
            val isNewPeer = existingPeer == null
            val PEER_ANNOUNCE_MIN_INTERVAL_MS = 45000L
            // Only peers already in the peer manager are limited: a known peer's announce within
            // 45 s of its last processed one just refreshes the peer and is rejected, while new
            // peers or an override pass this check.
            if (!isNewPeer && !rateLimitOverride) {
                val lastAnnounce = lastAnnounceTime[peerID]

                if (lastAnnounce != null) {
                    val timeSinceLastAnnounce = n_clock - lastAnnounce
                    if (timeSinceLastAnnounce < PEER_ANNOUNCE_MIN_INTERVAL_MS) {
                        delegate?.service?.peerManager()?.touchPeer(peerID)
                        Logger.debug("PERFORMANCE: Rate-limiting ANNOUNCE from known peer ${peerID.take(8)} (last processed $timeSinceLastAnnounce")
                        return ReceiveResult.REJECTED
                    }
                }
            }

            val PEER_ANNOUNCE_CACHE_TTL_MS = 300000L
            // Entries older than five minutes are dropped from both announce maps on each call;
            // the limiter map holds wall-clock times and announcementTimes holds packet
            // timestamps, both compared with the same threshold.
            val cleanupThreshold = n_clock - PEER_ANNOUNCE_CACHE_TTL_MS
            val oldLimiterEntries = lastAnnounceTime.entries.filter { it.value < cleanupThreshold }.map { it.key }
            if (oldLimiterEntries.isNotEmpty()) {
                oldLimiterEntries.forEach { lastAnnounceTime.remove(it) }
                Logger.debug("PERFORMANCE: Cleaned ${oldLimiterEntries.size} stale ANNOUNCE rate-limit entries")
            }

            val MAX_ANNOUNCE_RATE_LIMIT_ENTRIES = 500
            // Above 500 entries, the 250 with the oldest times are evicted in one sweep.
            if (lastAnnounceTime.size > MAX_ANNOUNCE_RATE_LIMIT_ENTRIES) {
                val oldestQuarter = lastAnnounceTime.entries.sortedBy { it.value }.take(250).map { it.key }
                oldestQuarter.forEach { lastAnnounceTime.remove(it) }
                Logger.debug("PERFORMANCE: Evicted ${oldestQuarter.size} oldest ANNOUNCE rate-limit entries (bound: $MAX_ANNOUNCE_RATE_LIMIT_ENTRIES)")
            }

            val expiredKeys = announcementTimes.entries.filter { it.value < cleanupThreshold }.map { it.key }
            expiredKeys.forEach { this.announcementTimes.remove(it) }
            val expiredCount = expiredKeys.size
            if (expiredCount > 0) {
                Logger.debug("Expired $expiredCount old announcement tracking entries (threshold=${cleanupThreshold})")
            }

            // The nonce is the first 16 bytes of SHA-256 over the decimal timestamp text followed
            // by the payload, as 32 hex characters, so a relayed copy of the same announce yields
            // the same key; if hashing throws, a timestamp-and-hashCode string is used instead.
            val nonceKey = try {
                val md = MessageDigest.getInstance("SHA-256")
                md.update(timestampSeconds.toString().toByteArray(Charsets.UTF_8))
                md.update(packet.payload)
                val digest = md.digest()
                digest.copyOfRange(0, kotlin.math.min(16, digest.size)).toHex()
            } catch (e: Exception) {
                "$timestampSeconds-${packet.payload.contentHashCode()}"
            }
            // Early check that records nothing: a nonce already seen for this peer is refused
            // before decoding and signature work, and DUPLICATE_ACCEPTED is returned only when the
            // first copy was fully accepted.
            if (nonceTracker.isSeen(peerID, nonceKey)) {
                Logger.debug("SECURITY: Rejecting duplicate ANNOUNCE nonce from ${peerID.take(8)}")
                return if (duplicateNonceTracker.isSeen(peerID, nonceKey)) ReceiveResult.DUPLICATE_ACCEPTED else ReceiveResult.REJECTED
            }

            // Bounds announcementTimes the same way as the limiter map before adding the new
            // entry.
            if (announcementTimes.size > MAX_ANNOUNCE_RATE_LIMIT_ENTRIES) {
                val oldestQuarter = announcementTimes.entries.sortedBy { it.value }.take(250).map { it.key }
                oldestQuarter.forEach { announcementTimes.remove(it) }
                Logger.debug("SECURITY: Cleaned up ${oldestQuarter.size} old announcement tracking entries")
            }
            // Set before verification, so announces rejected later still update the peer's entry
            // here.
            announcementTimes[peerID] = timestampSeconds

            // A payload that is not a valid identity announcement is rejected; its nonce has not
            // been recorded yet.
            val announcement = IdentityAnnouncement.decode(packet.payload)

            if (announcement == null) {
                Logger.verbose("Failed to decode announce from $peerID as iOS-compatible TLV format")
                return ReceiveResult.REJECTED
            }

                    // A relayed copy of this device's own announce under another peer ID is caught
                    // by matching the Noise static public key.
                    val myStaticKeyBytes = delegate?.service?.encryptionService()?.getStaticPublicKey()
                    if (myStaticKeyBytes != null && myStaticKeyBytes.contentEquals(announcement.noisePublicKey)) {
                        Logger.verbose("Ignoring own ANNOUNCE detected by Noise public key match (peerID=${peerID.take(8)}...)")
                        return ReceiveResult.REJECTED
                    }

            val signature = packet.signature
            val signableBytes = packet.toSignableBytes()
            // Verification needs a signature, signable bytes and a delegate service, and uses the
            // signing key carried in the announcement itself; missing any of these leaves the
            // announce unverified.
            var verified = if (signature != null && signableBytes != null) {
                val signatureValid = delegate?.service?.let { EncryptionHandler.verifySignature(signature, signableBytes, announcement.signingPublicKey) } ?: false
                if (!signatureValid) {
                    Logger.debug("Signature verification for announce failed ${peerID.take(8)}")
                }
                signatureValid
            } else {
                false
            }
            // A known peer must keep announcing the Noise key it is bound to
            val peerInfo = delegate?.service?.peerManager()?.getPeerInfo(peerID)
            val boundNoiseKey = peerInfo?.noisePublicKey
            // Skipped for an unknown peer or one without a bound Noise key.
            if (peerInfo != null && boundNoiseKey != null && !boundNoiseKey.contentEquals(announcement.noisePublicKey)) {
                Logger.verbose("Announce key mismatch for ${peerID.take(8)} - keeping unverified")
                verified = false
            }
            // Unverified announces are rejected before the nonce is recorded, so a badly signed
            // copy cannot block the genuine announce with the same nonce.
            if (!verified) {
                Logger.debug("Ignoring unverified announce from ${peerID.take(8)}")
                return ReceiveResult.REJECTED
            }
            // tryRecord fails when the nonce is already recorded, which catches a copy recorded
            // since the precheck; elapsedRealtime is passed as the time.
            if (!nonceTracker.tryRecord(SystemClock.elapsedRealtime(), peerID, nonceKey)) {
                Logger.debug("SECURITY: Rejecting duplicate ANNOUNCE nonce from ${peerID.take(8)}")
                return if (duplicateNonceTracker.isSeen(peerID, nonceKey)) ReceiveResult.DUPLICATE_ACCEPTED else ReceiveResult.REJECTED
            }

                    // Finds the peer ID the peer manager holds for this Noise key, using the
                    // lowercase hex SHA-256 of the key as fingerprint; an error gives null,
                    // treated as no existing peer.
                    val existingPeerId = delegate?.let { delegate ->
                try {
                    val hash = MessageDigest.getInstance("SHA-256").digest(announcement.noisePublicKey)
                    val fingerprint = hash.joinToString("") { "%02x".format(it) }
                    delegate.service.peerManager().fingerprints.getPeerIdForFingerprint(fingerprint)
                } catch (e: Exception) {
                    Logger.error("Failed to compute fingerprint for public key lookup: ${e.message}")
                    null
                }
            }

            // True only when a peer already holds this Noise key with a known, different signing
            // key.
            val keyChanged = if (existingPeerId != null) {
                val existingSigningKey = delegate?.service?.peerManager()?.getPeerInfo(existingPeerId)?.signingPublicKey
                existingSigningKey != null && !existingSigningKey.contentEquals(announcement.signingPublicKey)
            } else {
                false
            }

            // If that existing peer proved this same Noise key in a handshake, the announce claims
            // a proven peer's Noise key under another signing key and is rejected.
            if (keyChanged && existingPeerId != null) {
                val existingNoiseKey = delegate?.service?.getProvenIdentity(existingPeerId)
                val isSameNoiseKey = existingNoiseKey != null && existingNoiseKey.isNotEmpty() &&
                    existingNoiseKey.contentEquals(announcement.noisePublicKey)

                if (isSameNoiseKey) {
                    Logger.debug("SECURITY: Rejecting ANNOUNCE from ${peerID.take(8)}, it claims the Noise key of proven peer ${existingPeerId.take(8)} under a different signing key")
                    return ReceiveResult.REJECTED
                }
            }

                    // Shared key for the identity and clock trackers; it does not include the peer
                    // ID, so it stays the same across rotations.
                    val identityKey = HexUtils.encode(announcement.noisePublicKey) + ":" + HexUtils.encode(announcement.signingPublicKey)
                    val nowMs = SystemClock.elapsedRealtime()
                    // Rejects when this peer ID was retired for the identity within
                    // retiredWindowMs and the announce's timestamp is no later than the end
                    // timestamp stored when it was retired.
                    val retiredPeerId = synchronized(identityTracker.lock) {
                        val record = identityTracker.cache[identityKey]
                        val seenUnderThisId = record?.retiredIds?.get(peerID)
                        seenUnderThisId != null && nowMs - seenUnderThisId.retiredAt <= identityTracker.retiredWindowMs &&
                            timestampSeconds <= seenUnderThisId.lastTimestamp
                    }

                    if (retiredPeerId) {
                        Logger.verbose("SECURITY: Rejecting ANNOUNCE under retired peer ID ${peerID.take(8)}, this identity has since rotated to a newer ID")
                        return ReceiveResult.REJECTED
                    }

                    // An announce older than the identity's clock is held until a second one confirms the clock change
                    val timeState = synchronized(clockTracker.lock) {
                        // Expired records go first; on an identity's first announce, evictOldest
                        // runs before the new record is inserted, and the clock starts at this
                        // timestamp, accepted.
                        clockTracker.evictExpired(nowMs)
                        val record = clockTracker.entries[identityKey]
                        if (record == null) {
                            clockTracker.evictOldest()
                            val fresh = ClockRecord()
                            fresh.timestamp = timestampSeconds
                            fresh.timestampAt = nowMs
                            fresh.lastSeenAt = nowMs
                            if (verifiedSenderInterface != null) {
                                fresh.senderInterface = verifiedSenderInterface
                                fresh.interfaceSeenAt = nowMs
                            }
                            clockTracker.entries[identityKey] = fresh
                            ClockVerdict.ACCEPT
                        } else {
                            // Distance of this timestamp from the identity's clock projected
                            // forward by local elapsed time; a stored 1,000,000 taken at 50,000
                            // ms, with now at 60,000 ms, projects to 1,010,000, so a new timestamp
                            // of 1,008,000 gives -2,000.
                            val estimate = timestampSeconds - (nowMs - record.timestampAt + record.timestamp)
                            // Lagging by more than toleranceMs holds the announce; a smaller lag
                            // or any lead is accepted.
                            if (estimate < -clockTracker.toleranceMs) {
                                val pending = record.pending
                                // A held announce confirms the pending change only if it is newer
                                // than the last held one and within toleranceMs of the pending
                                // clock projected from when it started; otherwise the pending
                                // change restarts from this announce.
                                if (pending != null && timestampSeconds > pending.latestTimestamp &&
                                    abs(timestampSeconds - (nowMs - pending.startedAt + pending.baseTimestamp)) <= clockTracker.toleranceMs) {
                                    pending.latestTimestamp = timestampSeconds
                                    pending.confirmations++
                                    if (pending.confirmations >= 2 && nowMs - pending.startedAt >= clockTracker.confirmDelayMs) {
                                        record.timestamp = timestampSeconds
                                        record.timestampAt = nowMs
                                        record.lastSeenAt = nowMs
                                        record.pending = null
                                        if (verifiedSenderInterface != null) {
                                            record.senderInterface = verifiedSenderInterface
                                            record.interfaceSeenAt = nowMs
                                        }
                                        ClockVerdict.ACCEPT
                                    } else {
                                        ClockVerdict.HOLD
                                    }
                                } else {
                                    record.pending = Pending(timestampSeconds, nowMs, timestampSeconds)
                                    ClockVerdict.HOLD
                                }
                            } else {
                                // Only a timestamp at or ahead of the projection advances the
                                // stored clock; a small lag is accepted without pulling it back,
                                // and any pending change is cancelled.
                                if (estimate >= 0L) {
                                    record.timestamp = timestampSeconds
                                    record.timestampAt = nowMs
                                }
                                record.lastSeenAt = nowMs
                                record.pending = null
                                if (verifiedSenderInterface != null) {
                                    record.senderInterface = verifiedSenderInterface
                                    record.interfaceSeenAt = nowMs
                                }
                                ClockVerdict.ACCEPT
                            }
                        }
                    }

                    // A held announce is reported as REJECTED while a known peer is still touched;
                    // its nonce is already recorded, so an identical copy will be refused later.
                    if (timeState == ClockVerdict.HOLD) {
                        Logger.debug("SECURITY: Holding ANNOUNCE from ${peerID.take(8)} that is older than this identity's clock (timestamp=$timestampSeconds), waiting for a second one to confirm a clock change")
                        if (peerInfo != null) delegate?.service?.peerManager()?.touchPeer(peerID)
                        return ReceiveResult.REJECTED
                    }

                    // The wall-clock time read at the start of this call is the local reference
                    // for the skew check.
                    checkClockSkew(n_clock)

                    val nickname = announcement.nickname
                    val noiseKeyHex = HexUtils.encode(announcement.noisePublicKey).take(16)
                    val signingKeyHex = HexUtils.encode(announcement.signingPublicKey).take(16)
                    Logger.debug("Verified announce from $peerID: nickname=$nickname, noisePublicKey=${noiseKeyHex}..., signingPublicKey=${signingKeyHex}...")

            // The nickname goes through trimMetadata and ReservedNicknames.sanitizeIncoming before
            // it is stored or passed on.
            val normalizedNickname = ReservedNicknames.sanitizeIncoming(announcement.nickname.trimMetadata())
            val finalPeerID = peerID
            val finalNoiseKey = announcement.noisePublicKey
            val finalSigningKey = announcement.signingPublicKey
            // A rotation is the same Noise key, with no differing signing key, now announced under
            // a new peer ID; the old ID is then handed to onAnnounceProcessed to clear.
            val isRotation = existingPeerId != null &&
                             existingPeerId != finalPeerID &&
                             !keyChanged

            if (isRotation) {
                    Logger.warn("PEER ID ROTATION: Detected ID change for peer with same static identity: $existingPeerId -> $finalPeerID")
            }

            val previousPeerIdToClear: String?

            if (isRotation) {
                previousPeerIdToClear = existingPeerId
            } else {
                // Without a rotation, including when the signing key differs, nothing is passed on
                // to clear, so no state moves between the two peer IDs.
                previousPeerIdToClear = if (keyChanged && existingPeerId != null) {
                    Logger.debug("SECURITY: ANNOUNCE from ${peerID.take(8)} shares a Noise key with unproven peer ${existingPeerId.take(8)} but not its signing key, nothing is migrated between them")
                    null
                } else {
                    null
                }
            }

            // Final check against handshake state: the announce contradicts the peer when the
            // fingerprint bound to this peer ID differs from the announced key's fingerprint, or
            // when the Noise key proven in the handshake differs from the announced one; a lookup
            // error counts as no contradiction.
            val contradictsBoundIdentity = delegate?.let { delegate ->
                try {
                    val boundIdForAnnouncedKey = delegate.service.peerManager().getFingerprint(peerID)
                    val announcedId = delegate.service.peerManager().fingerprintOf(finalNoiseKey)

                    // A 16-character peer ID equal, ignoring case, to the first 16 characters of
                    // the announced key's fingerprint matches that key, so the other comparisons
                    // are skipped.
                    val oldPeerIdAliased = peerID.length == 16 && announcedId.take(16).equals(peerID, ignoreCase = true)
                    if (oldPeerIdAliased) {
                        false
                    } else if (boundIdForAnnouncedKey != null && boundIdForAnnouncedKey != announcedId) {
                        true
                    } else {
                                                val provenNoiseKey = delegate.service.encryptionService().getPeerStaticKey(peerID)
                        provenNoiseKey != null && !provenNoiseKey.contentEquals(finalNoiseKey)
                    }
                } catch (e: Exception) {
                    Logger.error("Failed to compare an announce with the proven identity: ${e.message}")
                    false
                }
            } ?: false
            if (contradictsBoundIdentity) {
                Logger.verbose("SECURITY: dropping announce from ${peerID.take(8)}, it contradicts the static key this peer proved in its handshake")
                return ReceiveResult.REJECTED
            }
            // Recorded only here, after every rejection path, which is what lets later copies get
            // DUPLICATE_ACCEPTED.
            duplicateNonceTracker.tryRecord(nowMs, peerID, nonceKey)
                        synchronized(identityTracker.lock) {
                // The record is taken out and put back, or created on first sight; for an
                // insertion-ordered map this moves the identity to the end, away from the eviction
                // loop below.
                val current = identityTracker.cache.remove(identityKey) ?: IdentityRecord(peerID, timestampSeconds, nowMs)
                identityTracker.cache[identityKey] = current
                // On rotation the previous peer ID is retired, so older announces under it are refused
                if (current.currentPeerId != peerID) {
                    // The retired ID keeps the smaller of the new timestamp and its own projected
                    // clock plus 120,000 ms; last timestamp 1,000,000 seen at 5,000 ms, with now
                    // at 8,000 ms, projects to 1,123,000, so a new timestamp of 1,010,000 is
                    // stored.
                    val predecessorEndsAt = minOf(timestampSeconds, nowMs - current.lastSeenAt + current.lastTimestamp + 120000L)
                    current.retiredIds.remove(current.currentPeerId)
                    current.retiredIds[current.currentPeerId] = Seen(predecessorEndsAt, nowMs)
                    // Removing peerID from the retired set lets an identity return to an ID it had
                    // retired without tripping the retired check.
                    current.retiredIds.remove(peerID)
                    current.currentPeerId = peerID
                }
                current.lastTimestamp = timestampSeconds
                current.lastSeenAt = nowMs
                // Walks retired IDs from the front, removing each one that is outside
                // retiredWindowMs or while more than maxRetiredIds remain, and stops at the first
                // fresh entry once the count is within bounds.
                val retired = current.retiredIds.values.iterator()
                while (retired.hasNext()) {
                    val seen = retired.next()
                    if (nowMs - seen.retiredAt <= identityTracker.retiredWindowMs && current.retiredIds.size <= identityTracker.maxRetiredIds) {
                        break
                    }
                    retired.remove()
                }
                // Drops the first entries in iteration order until at most maxIdentities remain.
                while (identityTracker.cache.size > identityTracker.maxIdentities) {
                    val oldest = identityTracker.cache.entries.iterator()
                    oldest.next()
                    oldest.remove()
                }
                    }

                // The delegate reports whether this is the peer's first announce, which selects
                // ACCEPTED_FIRST; with no delegate it counts as a repeat.
                val isFirstAnnounce = delegate?.updatePeerInfo(
                    peerID,
                    normalizedNickname,
                    finalNoiseKey,
                    finalSigningKey
                ) ?: false

                // previousPeerIdToClear is non-null only for a rotation.
                delegate?.onAnnounceProcessed(
                    peerID,
                    normalizedNickname,
                    previousPeerIdToClear,
                    finalNoiseKey
                )

                        // Taken only after full acceptance, so rejected announces do not start the
                        // 45-second window.
                        lastAnnounceTime[peerID] = System.currentTimeMillis()

                Logger.debug("Processed verified TLV announce: stored identity for $peerID")
                return if (isFirstAnnounce) ReceiveResult.ACCEPTED_FIRST else ReceiveResult.ACCEPTED
        }

        /**
         * Judges whether the local wall clock disagrees with peers' clocks, using only the
         * freshest record per verified interface, and publishes changes to ClockSkewState.
         * handledAtRealtime is the local wall-clock reference; while the verdict is DISAGREES, a
         * re-check is scheduled after toleranceMs.
         */
        fun checkClockSkew(handledAtRealtime: Long) {
            val nowMs = SystemClock.elapsedRealtime()
            val verdict = synchronized(clockTracker.lock) {
                clockTracker.evictExpired(nowMs)
                // Only the newest record per interface counts
                val newestPeerPerInterface = HashMap<String, ClockRecord>()
                // Records without a verified interface, or whose interface was last seen more than
                // interfaceFreshnessMs ago, are skipped; per interface the record seen most
                // recently wins.
                for (record in clockTracker.entries.values) {
                    val peerInterface = record.senderInterface ?: continue
                    if (nowMs - record.interfaceSeenAt > clockTracker.interfaceFreshnessMs) continue
                    val previous = newestPeerPerInterface[peerInterface]
                    if (previous != null && record.interfaceSeenAt <= previous.interfaceSeenAt) continue
                    newestPeerPerInterface[peerInterface] = record
                }

                if (newestPeerPerInterface.isEmpty()) {
                    ClockAgreement.UNKNOWN
                } else {
                    // Estimated peer clock minus the local clock, per interface
                    val offsets = newestPeerPerInterface.values.map { record ->
                        nowMs - record.timestampAt + record.timestamp - handledAtRealtime
                    }.sorted()
                    // All offsets under 2 minutes mean agreement, and a single larger offset stays
                    // unknown. Otherwise the upper median must be at least 2 minutes off, and at
                    // least two offsets, and at least two thirds of them, must lie within 60 s of
                    // it; offsets -10 s, 300 s and 310 s give median 300 s with two agreeing, and
                    // 2 × 3 = 6 ≥ 3 × 2, so DISAGREES.
                    when {
                        offsets.none { abs(it) >= 120000L } -> ClockAgreement.AGREES
                        offsets.size < 2 -> ClockAgreement.UNKNOWN
                        else -> {
                            val representative = offsets[offsets.size / 2]
                            val agreeingWithIt = offsets.count {
                                abs(it - representative) <= 60000L
                            }
                            if (abs(representative) >= 120000L && agreeingWithIt >= 2 && agreeingWithIt * 3 >= offsets.size * 2) {
                                ClockAgreement.DISAGREES
                            } else {
                                ClockAgreement.UNKNOWN
                            }
                        }
                    }
                }
            }
            val disagrees = verdict == ClockAgreement.DISAGREES

            // Only changes are logged and written, so the flow changes once per transition.
            if (disagrees != ClockSkewState.disagrees.value) {
                Logger.debug(
                    "CLOCK_SKEW: local clock ${
                        if (disagrees) "disagrees with directly connected peers"
                        else "no longer disagrees with directly connected peers"
                    }"
                )
                ClockSkewState.disagreesFlow.value = disagrees
            }

            // A re-check is launched only when none is active; it clears clockSkewJob and calls
            // checkClockSkew again with the current wall clock, which may launch the next one.
            if (disagrees) {
                val running = clockSkewJob
                if (running == null || !running.isActive) {
                    clockSkewJob = backgroundScope.launch {
                        delay(clockTracker.toleranceMs)
                        clockSkewJob = null
                        checkClockSkew(System.currentTimeMillis())
                    }
                }
            }
        }

        /**
         * Sends a DELIVERED payload carrying messageId, encrypted for the sender through the
         * delegate, as a directed packet. With no encrypted result, from a missing session or
         * delegate, nothing is sent; failures other than cancellation are logged.
         */
        fun sendDeliveryAck(messageId: String, senderPeerID: String) {
            try {
                val ack = NoisePayload(
                    type = NoisePayloadType.DELIVERED,
                    data = messageId.toByteArray(Charsets.UTF_8)
                )
                val encrypted = delegate?.encryptForPeer(ack.encode(), senderPeerID)
                if (encrypted == null) {
                    Logger.debug("Failed to encrypt delivery ACK for $senderPeerID - session may not be ready")
                    return
                }

                // The ephemeral ID, when set, takes precedence over the static one as sender.
                val myPeerIDBytes = toPeerIdBytes(ephemeralPeerId ?: localPeerId)
                val recipientBytes = toPeerIdBytes(senderPeerID)

                // Version 2, Noise-encrypted packet type 17, TTL 7
                val packet = ProtocolPacket(
                    2.toByte(),
                    17.toByte(),
                    myPeerIDBytes,
                    recipientBytes,
                    System.currentTimeMillis(),
                    encrypted,
                    null,
                    7.toByte()
                )

                delegate?.sendPacket(packet)
                Logger.debug("Sent delivery ACK to $senderPeerID for message $messageId")

            } catch (e: CancellationException) {
                throw e
            } catch (e: GeneralSecurityException) {
                Logger.warn("Encryption failed for delivery ACK to ${senderPeerID.take(8)}...: ${e.message}")
            } catch (e: IllegalStateException) {
                Logger.warn("Invalid session state for delivery ACK to ${senderPeerID.take(8)}...: ${e.message}")
            } catch (e: Exception) {
                Logger.warn("Failed to send delivery ACK to ${senderPeerID.take(8)}...: ${e.message}")
            }
        }

    /**
     * Handles packets that are not Noise-encrypted: broadcasts from connected peers become file,
     * text or channel messages, while a plain directed packet is at most logged and never
     * delivered.
     */
    fun receivePacket(routed: RoutedPacket) {
        val packet = routed.packet
        val peerHex = routed.peerID ?: "unknown"
        // Packets from this device's own static or ephemeral IDs are ignored entirely.
        val isOwnPacket = peerHex == localPeerId || (ephemeralPeerId != null && peerHex == ephemeralPeerId) || isPreviousEphemeral(peerHex)
        
        if (!isOwnPacket) {
            // A sender with a known nickname is refreshed in the peer manager under that same
            // nickname.
            val address = delegate?.host?.peerManager()?.getPeerNickname(peerHex)
            if (address != null) {
                debugLog("Received message from $address", "msg")
                delegate?.host?.peerManager()?.addOrUpdatePeer(peerHex, address)
            }
            
            val recipientBytes = packet.recipientID
            // isPrivateTo is true when the recipient equals EmptyBytes.BROADCAST; together with a
            // missing recipient it selects the broadcast path.
            val isPrivateTo = recipientBytes != null && recipientBytes.contentEquals(if (delegate != null) EmptyBytes.BROADCAST else null)
            
            if (recipientBytes == null || isPrivateTo) {
                val senderPeerHex = routed.peerID ?: "unknown"
                val sourceBytes = packet.senderID
                val sourceHex = if (sourceBytes != null) HexUtils.encodeHex(sourceBytes) else null
                
                // The packet's own sender field is checked as well, because a relayed copy of this
                // device's broadcast arrives from another peer.
                if (sourceHex == localPeerId || (ephemeralPeerId != null && sourceHex == ephemeralPeerId) || isPreviousEphemeral(sourceHex)) {
                    Logger.logThreeParts("Skipping own broadcast message received via relay (sender=", sourceHex, ")", "msg")
                    return
                }
                
                // Broadcasts are accepted only from a peer that the peer manager knows and marks
                // connected; anything else is dropped silently.
                val receiverInfo = delegate?.host?.peerManager()?.getPeerInfo(senderPeerHex)
                if (receiverInfo == null || !receiverInfo.isConnected) {
                    return
                }
                
                try {
                    val packetType = RelayUtils.fromCode(packet.type)
                    val isFileTransfer = packetType == PacketType.FILE_TRANSFER
                    // Any payload that decodes as a file packet is handled as a file whatever the
                    // packet type; the type only affects logging.
                    val filePacket = NoghtehaFilePacket.decode(packet.payload)
                    if (filePacket != null) {
                        val processResult = FileSharingManager.processReceivedFileSecure(filePacket)
                        if (processResult is FileSharingManager.FileProcessResult.Success) {
                            if (isFileTransfer) {
                                debugLog("FILE_TRANSFER decode success (broadcast) size=" + filePacket.fileSize, "msg")
                            }
                            val receivedFileUri = FileUtils.saveIncomingFile(context, filePacket, senderPeerHex)
                            if (receivedFileUri == null) {
                                notifyStorageFull(senderPeerHex, filePacket.channel, false)
                            } else {
                                // Each saved broadcast file gets a random uppercase UUID as
                                // message ID and is not deduplicated here.
                                val filePath = UUID.randomUUID().toString().uppercase(Locale.ROOT)
                                val senderNick = delegate?.host?.peerManager()?.getPeerNickname(senderPeerHex)
                                val fileMsgType = FileUtils.messageTypeFor(filePacket.mimeType)
                                
                                val fileMsg = NoghtehaMessage(
                                    filePath, senderNick ?: "unknown", receivedFileUri, fileMsgType,
                                    Date(packet.timestamp),
                                    senderPeerID = senderPeerHex, channel = filePacket.channel
                                )
                                try { delegate?.onMessageReceived(fileMsg) } catch (e: CancellationException) { throw e } catch (e: Exception) { debugLog("Delegate error in onMessageReceived (broadcast file): " + e.message, "msg") }
                            }
                        }
                    } else {
                        if (isFileTransfer) {
                            debugLog("FILE_TRANSFER decode failed (broadcast) payloadSize=" + packet.payload.size, "msg")
                        }
                        // A payload that is not a file is tried as a binary message and, failing
                        // that, as plain UTF-8 text.
                        val noghtehaMessage = NoghtehaMessage.fromBinaryPayload(packet.payload)
                        if (noghtehaMessage == null) {
                            val payloadString = String(packet.payload, Charsets.UTF_8)
                            // Control characters other than newline, tab and carriage return mark a non-text payload
                            val isSafeText = payloadString.all { it == '\n' || it == '\t' || it == '\r' || !Character.isISOControl(it) }
                            if (isSafeText) {
                                // Text passes through RelayUtils.removeExcludedChars before it is
                                // delivered.
                                val cleanText = RelayUtils.removeExcludedChars(payloadString)
                                val textSender = delegate?.host?.peerManager()?.getPeerNickname(senderPeerHex)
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
                            
                            // A message that is not encrypted, or lacks ciphertext or a channel,
                            // is shown as is, unless this device holds a key for its channel, in
                            // which case a warning replaces its content.
                            if (!noghtehaMessage.isEncrypted || msgContent == null || keyAlias == null) {
                                val hasKey = if (keyAlias == null) false else delegate?.host?.channelManager?.hasChannelKey(keyAlias) ?: false
                                val safeContent = if (hasKey) "\u26a0 Message from outdated app \u2014 not displayed for security" else noghtehaMessage.content
                                val plainSender = delegate?.host?.peerManager()?.getPeerNickname(senderPeerHex)
                                encryptedMsg = noghtehaMessage.copy(sender = plainSender ?: noghtehaMessage.sender, content = safeContent, timestamp = Date(packet.timestamp), senderPeerID = senderPeerHex)
                            } else {
                                // Decrypts with the channel key; the plaintext is then either a
                                // file packet or channel text.
                                val keyRing = delegate?.host?.channelManager
                                val cipherResult = if (keyRing != null) keyRing.decryptChannelBytes(msgContent, keyAlias) else null
                                if (cipherResult != null) {
                                    val encryptedPayloadParsed = NoghtehaFilePacket.decode(cipherResult)
                                    if (encryptedPayloadParsed == null) {
                                        // ChannelText yields sender, text and mentions; the peer
                                        // manager's nickname takes precedence over the embedded
                                        // sender.
                                        val decodedString = ChannelText(String(cipherResult, Charsets.UTF_8))
                                        val decodedSender = delegate?.host?.peerManager()?.getPeerNickname(senderPeerHex)
                                        encryptedMsg = noghtehaMessage.copy(sender = decodedSender ?: decodedString.sender ?: noghtehaMessage.sender, content = decodedString.text, mentions = decodedString.mentions, timestamp = Date(packet.timestamp), senderPeerID = senderPeerHex, encryptedContent = null, isEncrypted = false)
                                    } else {
                                        val pResult = FileSharingManager.processReceivedFileSecure(encryptedPayloadParsed)
                                        // An encrypted channel file that fails the file check is
                                        // dropped without notice.
                                        if (pResult !is FileSharingManager.FileProcessResult.Success) return
                                        
                                        val savedEncFileUri = FileUtils.saveIncomingFile(context, encryptedPayloadParsed, senderPeerHex)
                                        if (savedEncFileUri == null) {
                                            notifyStorageFull(senderPeerHex, keyAlias, false)
                                            return
                                        }
                                        
                                        val encFilePath = UUID.randomUUID().toString().uppercase(Locale.ROOT)
                                        val encFileDestNick = delegate?.host?.peerManager()?.getPeerNickname(senderPeerHex)
                                        val encFileMsgType = FileUtils.messageTypeFor(encryptedPayloadParsed.mimeType)
                                        
                                        val encryptedFileMsg = NoghtehaMessage(
                                            encFilePath, encFileDestNick ?: noghtehaMessage.sender, savedEncFileUri, encFileMsgType,
                                            Date(packet.timestamp),
                                            senderPeerID = senderPeerHex, channel = keyAlias
                                        )
                                        try { delegate?.onMessageReceived(encryptedFileMsg) } catch (e: CancellationException) { throw e } catch (e: Exception) { debugLog("Delegate error in onMessageReceived (encrypted channel file): " + e.message, "msg") }
                                        // Returns so only the file message is delivered on this
                                        // path.
                                        return
                                    }
                                } else {
                                    // When decryption yields nothing, the message is still shown,
                                    // with a placeholder in place of its content.
                                    val unk = delegate?.host?.peerManager()?.getPeerNickname(senderPeerHex)
                                    encryptedMsg = noghtehaMessage.copy(sender = unk ?: noghtehaMessage.sender, content = "[Encrypted message]", timestamp = Date(packet.timestamp), senderPeerID = senderPeerHex)
                                }
                            }
                            
                            try { delegate?.onMessageReceived(encryptedMsg) } catch (e: CancellationException) { throw e } catch (e: Exception) { debugLog("Delegate error in onMessageReceived (broadcast binary): " + e.message, "msg") }
                        }
                    }
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    Logger.logTwoParts("Failed to process broadcast message: ", ex.message, "msg")
                }
            } else {
                // A plain directed packet addressed to this device is only logged as a security
                // drop; one for another peer is ignored.
                val privateRecipientHex = HexUtils.encodeHex(recipientBytes)
                if (privateRecipientHex == localPeerId || (ephemeralPeerId != null && privateRecipientHex == ephemeralPeerId) || isPreviousEphemeral(privateRecipientHex)) {
                    Logger.logThreeParts("SECURITY: Dropping unencrypted private message from ", StringUtil.take(8, peerHex), " - all private messages must use Noise encryption", "msg")
                }
            }
        }
}

    /**
     * Sets the ephemeral ID used by the own-packet and addressing checks; when it changes away
     * from a non-null ID, the old one stays recognised for 300,000 ms (five minutes) of wall-clock
     * time through isPreviousEphemeral.
     */
    fun updateEphemeralId(newId: String?) {
        if (ephemeralPeerId != null && newId != ephemeralPeerId) {
            previousEphemeralPeerId = ephemeralPeerId
            // Only the immediately preceding ID is kept, so a second change within the grace
            // period replaces it.
            previousEphemeralExpiry = System.currentTimeMillis() + 300000L
            Logger.verbose("MessageHandler: Saving previous ephemeral ID ${previousEphemeralPeerId?.take(8)} with 300s grace period")
        }
        ephemeralPeerId = newId
        Logger.debug("MessageHandler: Updated ephemeral ID for handshake matching: ${newId?.take(8) ?: "null"}")
    }

}
