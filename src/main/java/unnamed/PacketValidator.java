/*
 * Decides whether an incoming packet is skipped as our own, rejected for its signature, dropped as
 * a duplicate, or accepted. A packet counts as our own when its peer ID equals our static ID, our
 * current ephemeral ID, or a previous ephemeral ID whose grace window is still open. For any other
 * packet, validatePacket builds a message ID from the timestamp, sender and payload hash. It then
 * checks the signature with a key taken from the peer table, from an ANNOUNCE payload or from
 * retained keys, and records non-ANNOUNCE message IDs for deduplication. Bounded LRU caches shared
 * across calls keep the verification results, the signing keys learned from valid ANNOUNCE packets
 * and the seen message IDs.
 */
package unnamed;

import com.torrara.noghteha.model.IdentityAnnouncement;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class PacketValidator {
    public final EncryptionHandler encryptionService;
    public final String myPeerId;
    
    
    // Our current ephemeral ID, plus the previous one and when its grace period ends.
    public volatile String ephemeralId;
    public volatile String previousEphemeralId;
    /**
     * Wall-clock milliseconds. The previous ID counts as our own only while the current time is
     * below this value.
     */
    public volatile long previousEphemeralExpiry;
    private static final long EPHEMERAL_GRACE_MS = 5 * 60 * 1000L; // 5 minutes
    
    // Message deduplication
    public final LruCache<String, Long> seenMessages = new LruCache<>(10_000, null);
    
    // Replay protection
    public final ConcurrentHashMap.KeySetView<String, Boolean> trackedPeers = ConcurrentHashMap.newKeySet();
    /**
     * Receives a message ID only after that ID passes the duplicate check. Like the other caches
     * here, put takes the value first and the key second.
     */
    public final LruCache<String, Long> replayCache = new LruCache<>(10_000, null);
    /**
     * May be null. In that case the peer-table lookup is skipped, and keys can come only from an
     * ANNOUNCE payload or from signingKeys.
     */
    public RssiMonitor service;
    
    public final LruCache<String, AtomicCounter> pendingPackets = new LruCache<>(1024, null);
    
    // Signing keys cache for signature verification
    // Maps peerID -> signing public key (32 bytes)
    public final LruCache signingKeys = new LruCache(512, null);
    
    // Verification result cache to avoid repeated verifies of identical bytes
    // Key is SHA-256 of peerID + signature + signable packet bytes (hex-encoded)
    public final LruCache verificationResults = new LruCache(256, null);
    
    public PacketValidator(EncryptionHandler encryptionService, String myPeerId) {
        this.encryptionService = encryptionService;
        this.myPeerId = myPeerId;
        Dispatchers dispatcher = Dispatchers.INSTANCE;
        DefaultIoScheduler ioDispatcher = DefaultIoScheduler.INSTANCE;
        // Each construction launches one background coroutine on the IO dispatcher that runs
        // ProcessedMessageCleaner with this instance.
        Launcher.launch(Logger2.createScope(ioDispatcher, ioDispatcher), null, null, new ProcessedMessageCleaner(this, null), 3);
    }

    /**
     * Returns the SHA-256 digest as hex. If hashing throws, it falls back to Arrays.hashCode in
     * base 16, which is shorter and may carry a minus sign, for example "-1a".
     */
    public static String sha256Hex(byte[] data) {
        try {
            return HexUtils.encodeHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (Exception e) {
            Intrinsics.checkNotNullParameter("SHA-256 hash failed, falling back to contentHashCode: " + e.getMessage(), "msg");
            int hashCode = Arrays.hashCode(data);
            CharsKt.checkRadix(16);
            return Integer.toString(hashCode, 16);
        }
    }
    
    /**
     * Sets our ephemeral ID. A replaced ID is remembered as the previous one
     * for a five-minute grace period.
     */
    public final void setEphemeralId(String peerId) {
        // A grace window starts only when a non-null ID is replaced by a different value,
        // including null. Example: switching from A to B at time 1000 ms keeps A recognized as our
        // own until 301000 ms. The first ID set, or setting the same ID again, leaves the previous
        // one untouched.
        if (ephemeralId != null && !Intrinsics.areEqual(peerId, ephemeralId)) {
            previousEphemeralId = ephemeralId;
            previousEphemeralExpiry = System.currentTimeMillis() + EPHEMERAL_GRACE_MS;
        }
        ephemeralId = peerId;
        String str = peerId != null ? AddressFormatter.abbreviate(8, peerId) : null;
        Intrinsics.checkNotNullParameter("SecurityManager: Updated ephemeral ID for handshake matching: " + str, "msg");
    }

    /** The ephemeral ID rotation's call (MeshCallbackDispatcher): same as setEphemeralId. */
    public final void updatePeerId(String peerId) {
        setEphemeralId(peerId);
    }

    /**
     * Feeds the peer ID's UTF-8 bytes, the signature and the signable bytes into a single SHA-256
     * digest and hex-encodes it. Returns null on failure, and the caller then skips the result
     * cache.
     */
    public static String verificationCacheKey(String peerId, byte[] signature, byte[] signableBytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = peerId.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            digest.update(bytes);
            digest.update(signature);
            digest.update(signableBytes);
            byte[] hash = digest.digest();
            Intrinsics.checkNotNullExpressionValue(hash, "digest(...)");
            return HexUtils.encodeHex(hash);
        } catch (Exception e) {
            Logger2.logError("Failed to compute verification cache key: ", e.getMessage(), "msg");
            return null;
        }
    }

    public final bX validatePacket(ProtocolPacket packet, String peerId) {
        boolean required;
        String typeName;
        String sender;
        String messageId;
        // Own-packet test. A peer ID equal to previousEphemeralId still reaches the checks below
        // once the current time reaches the expiry.
        if (!peerId.equals(myPeerId) && (ephemeralId == null || !peerId.equals(ephemeralId))
                && (previousEphemeralId == null || !peerId.equals(previousEphemeralId) || System.currentTimeMillis() >= previousEphemeralExpiry)) {
            long now = System.currentTimeMillis();
            // Kept so the duplicate check can exempt ANNOUNCE packets later.
            PacketType type = PacketType.fromCode(packet.type);
            byte[] senderId = packet.senderID;
            // An empty sender ID is treated as absent, so the peer ID stands in as the sender.
            if (senderId.length == 0) {
                senderId = null;
            }
            if (senderId == null || (sender = HexUtils.encodeHex(senderId)) == null) {
                sender = peerId;
            }
            PacketType idType = PacketType.fromCode(packet.type);
            long timestamp = packet.timestamp;
            byte[] payload = packet.payload;
            // The timestamp is printed as unsigned, so a negative long appears as a large positive
            // number. Example: timestamp 42 and sender "ab12" give "42-ab12-<hash>" by default.
            // The type that maps to case 1 also gets its type name placed before the hash.
            switch (idType == null ? -1 : PacketValidatorSwitchMap.$SwitchMap$unnamed$L60[idType.ordinal()]) {
                case 1: {
                    String payloadHash = sha256Hex(payload);
                    messageId = Strings2.concat(new StringBuilder().append(Long.toUnsignedString(timestamp, 10)).append("-").append(sender).append("-").append(ContactStore.typeName(packet.type)), "-", payloadHash);
                    break;
                }
                default: {
                    String payloadHash = sha256Hex(payload);
                    messageId = Long.toUnsignedString(timestamp, 10) + "-" + sender + "-" + payloadHash;
                    break;
                }
            }
            PacketType signatureType = PacketType.fromCode(packet.type);
            // Only the types that map to cases 2, 3 and 4 must be signed. An unknown type maps to
            // -1 and is not required.
            switch (signatureType == null ? -1 : PacketValidatorSwitchMap.$SwitchMap$unnamed$L60[signatureType.ordinal()]) {
                case 2:
                case 3:
                case 4:
                    required = true;
                    break;
                default:
                    required = false;
                    break;
            }
            byte[] signature = packet.signature;
            byte typeCode = packet.type;
            boolean verified;
            try {
                // A missing signature fails only when a signature is required. For optional types
                // the packet passes.
                if (signature == null) {
                    if (required) {
                        if (signatureType == null || (typeName = signatureType.name()) == null) {
                            typeName = "UNKNOWN";
                        }
                        Intrinsics.checkNotNullParameter("SECURITY: " + typeName + " packet from " + AddressFormatter.abbreviate(8, peerId) + "... has NO SIGNATURE (required)", "msg");
                        verified = false;
                    } else {
                        Intrinsics.checkNotNullParameter("Signature check for " + AddressFormatter.abbreviate(8, peerId) + "...: NO_SIGNATURE (type " + ContactStore.typeName(typeCode) + ", not required)", "msg");
                        verified = true;
                    }
                } else {
                    RssiMonitor delegate = this.service;
                    // Keys are looked up in this order: peer table, then a 32-byte key from an
                    // ANNOUNCE payload, then the retained signingKeys. Retained keys are never
                    // used for ANNOUNCE packets.
                    PeerInfo peer = delegate != null ? delegate.service.getPeerManager().getPeer(peerId) : null;
                    byte[] signingKey = peer != null ? peer.signingPublicKey : null;
                    if (signingKey == null && signatureType == PacketType.ANNOUNCE) {
                        try {
                            // A decode failure is caught here and only leaves the key unset, so
                            // the outer required/optional rule decides the outcome.
                            IdentityAnnouncement announcement = IdentityAnnouncement.Companion.decode(packet.payload);
                            if (announcement != null && announcement.getSigningPublicKey().length == 32) {
                                signingKey = announcement.getSigningPublicKey();
                                Intrinsics.checkNotNullParameter("Extracted signing key from ANNOUNCE payload for " + AddressFormatter.abbreviate(8, peerId) + "...", "msg");
                            }
                        } catch (Exception e) {
                            Intrinsics.checkNotNullParameter("Failed to extract signing key from ANNOUNCE: " + e.getMessage(), "msg");
                        }
                    }
                    if (signingKey == null && signatureType != PacketType.ANNOUNCE) {
                        signingKey = (byte[]) signingKeys.get(peerId);
                        if (signingKey != null) {
                            Intrinsics.checkNotNullParameter("Using retained signing key for " + AddressFormatter.abbreviate(8, peerId) + "... (not in peer table)", "msg");
                        }
                    }
                    if (signingKey == null) {
                        if (required) {
                            if (signatureType == null || (typeName = signatureType.name()) == null) {
                                typeName = "UNKNOWN";
                            }
                            Intrinsics.checkNotNullParameter("SECURITY: Cannot verify signature for " + typeName + " from " + AddressFormatter.abbreviate(8, peerId) + "... - no signing key available", "msg");
                            verified = false;
                        } else {
                            Intrinsics.checkNotNullParameter("Signature check for " + AddressFormatter.abbreviate(8, peerId) + "...: NO_SIGNING_KEY (type " + ContactStore.typeName(typeCode) + ")", "msg");
                            verified = true;
                        }
                    } else {
                        // If the packet can't be encoded for signing, it is rejected even when its
                        // type does not require a signature.
                        byte[] signableBytes = packet.toSignableBytes();
                        if (signableBytes == null) {
                            Intrinsics.checkNotNullParameter("SECURITY: Cannot encode packet for signature verification from " + AddressFormatter.abbreviate(8, peerId) + "...", "msg");
                            verified = false;
                        } else {
                            String cacheKey = verificationCacheKey(peerId, signature, signableBytes);
                            LruCache lruCache = verificationResults;
                            // Only successful verifications are cached. A failing signature is
                            // verified again each time it arrives.
                            if (cacheKey != null && Intrinsics.areEqual(lruCache.get(cacheKey), Boolean.TRUE)) {
                                if (signatureType == null || (typeName = signatureType.name()) == null) {
                                    typeName = "type " + ContactStore.typeName(typeCode);
                                }
                                Intrinsics.checkNotNullParameter("Signature VALID (cached) for " + typeName + " from " + AddressFormatter.abbreviate(8, peerId) + "...", "msg");
                                verified = true;
                            } else if (EncryptionHandler.verifySignature(signature, signableBytes, signingKey)) {
                                if (signatureType == null || (typeName = signatureType.name()) == null) {
                                    typeName = "type " + ContactStore.typeName(typeCode);
                                }
                                Intrinsics.checkNotNullParameter("Signature VALID for " + typeName + " from " + AddressFormatter.abbreviate(8, peerId) + "...", "msg");
                                if (cacheKey != null) {
                                    // Stored only when the key was computed. The argument order is
                                    // value, then key.
                                    lruCache.put(Boolean.TRUE, cacheKey);
                                }
                                // A key is retained only after a valid ANNOUNCE. This lets later
                                // packets from a peer missing from the peer table still be
                                // verified.
                                if (signatureType == PacketType.ANNOUNCE && signingKey.length == 32) {
                                    signingKeys.put(signingKey, peerId);
                                }
                                verified = true;
                            } else {
                                if (signatureType == null || (typeName = signatureType.name()) == null) {
                                    typeName = "type " + ContactStore.typeName(typeCode);
                                }
                                Intrinsics.checkNotNullParameter("SECURITY: INVALID SIGNATURE for " + typeName + " from " + AddressFormatter.abbreviate(8, peerId) + "... - POTENTIAL ATTACK", "msg");
                                verified = false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.logWarning("SECURITY: Signature verification ERROR for ", AddressFormatter.abbreviate(8, peerId), "...: ", e.getMessage(), "msg");
                // When verification throws, optional types pass and required types fail.
                verified = !required;
            }
            if (!verified) {
                Intrinsics.checkNotNullParameter(Logger2.buildMessage("SECURITY: Rejecting packet with invalid signature from ", AddressFormatter.abbreviate(8, peerId), "... (type=", ContactStore.typeName(packet.type), ")"), "msg");
                // Rejection is returned as a result value, not thrown.
                return new InvalidSignatureException(Strings2.concat("Signature verification failed for type ", ContactStore.typeName(packet.type)));
            }
            // ANNOUNCE packets skip deduplication, so a repeated ANNOUNCE is accepted every time.
            if (type != PacketType.ANNOUNCE) {
                // Check and record the message ID under the cache's write lock
                LruCache cache = this.seenMessages;
                Long seenAt = now;
                // ReentrantReadWriteLock cannot upgrade a read lock, and asking for the write lock
                // while holding read locks would deadlock. So this thread's read holds are
                // released first and taken back in finally before the write lock is released. If
                // the thread already holds the write lock, the count is 0 because the write lock
                // is reentrant.
                ReentrantReadWriteLock lock = (ReentrantReadWriteLock) cache.lock;
                ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
                int readHoldCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
                for (int n = 0; n < readHoldCount; n++) {
                    readLock.unlock();
                }
                ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
                writeLock.lock();
                LinkedHashMap map = (LinkedHashMap) cache.map;
                Object existing;
                try {
                    // The lookup and the insert happen under one write lock, so two threads
                    // carrying the same ID can't both treat it as new.
                    existing = map.get(messageId);
                    if (existing == null) {
                        map.put(messageId, seenAt);
                        // Evicts the eldest entries until the map is back within maxSize.
                        while (map.size() > cache.maxSize) {
                            cache.evictEldest();
                        }
                    }
                } finally {
                    for (int n = 0; n < readHoldCount; n++) {
                        readLock.lock();
                    }
                    writeLock.unlock();
                }
                if (existing != null) {
                    Intrinsics.checkNotNullParameter("Dropping duplicate packet: " + AddressFormatter.abbreviate(16, messageId) + "...", "msg");
                    return new Duplicate(messageId);
                }
                replayCache.put(Long.valueOf(now), messageId);
            }
            Intrinsics.checkNotNullParameter(Logger2.buildMessage("Packet validation passed for ", AddressFormatter.abbreviate(8, peerId), "..., messageID: ", AddressFormatter.abbreviate(16, messageId), "..."), "msg");
            // EMPTY marks acceptance, while Skipped below marks a packet recognized as our own.
            return EmptyContext.EMPTY;
        }
        String ownAbbreviated = AddressFormatter.abbreviate(8, myPeerId);
        String currentEphemeral = ephemeralId;
        Intrinsics.checkNotNullParameter(Logger2.buildMessage("Skipping validation for our own packet (static=", ownAbbreviated, "..., ephemeral=", currentEphemeral != null ? AddressFormatter.abbreviate(8, currentEphemeral) : null, ")"), "msg");
        return Skipped.INSTANCE;
    }
}
