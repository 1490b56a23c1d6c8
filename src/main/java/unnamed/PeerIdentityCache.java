package unnamed;

import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * fingerprintByPeer and peerByFingerprint are kept as inverse maps. clear takes identityLock
 * before store.lock, and other code taking both should keep that order.
 */
public final class PeerIdentityCache {
    public static final RelayUtils staticLock = new RelayUtils(28);
    public static volatile PeerIdentityCache instance;

    public final int maxEntries;
    public final ConcurrentHashMap fingerprintByPeer;
    public final ConcurrentHashMap peerByFingerprint;
    public final Object identityLock;
    public final PeerIdMapper store;
    public final PeerIdMappingStore relayStore = new PeerIdMappingStore();
    /** Checks for work still pending per peer (message sender and router register theirs). */
    public final ListenerRegistry registry = new ListenerRegistry();

    public static final Companion Companion = new Companion();

    /** The shared instance, for callers that read it through a supplier. */
    public static final java.util.function.Supplier<PeerIdentityCache> shared = () -> Companion.getInstance();

    /** Access to the shared instance, created on first use. */
    public static final class Companion {
        public final PeerIdentityCache getInstance() {
            synchronized (staticLock) {
                PeerIdentityCache current = instance;
                return current != null ? current : new PeerIdentityCache();
            }
        }
    }

    /** The shared instance, created on first use. */
    public static PeerIdentityCache getInstance() {
        return Companion.getInstance();
    }

    /**
     * The 8-byte peer ID of a static public key, as hex: the first 8 bytes of its SHA-256 digest.
     */
    public static String computePeerID(byte[] publicKey) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(publicKey);
            return HexUtils.encodeHex(java.util.Arrays.copyOf(hash, 8));
        } catch (Throwable t1) {
            throw sneakyThrow(t1);
        }
    }

    /**
     * Every construction replaces the shared instance under staticLock.
     */
    public PeerIdentityCache() {
        this.maxEntries = 2000;
        this.fingerprintByPeer = new ConcurrentHashMap();
        this.peerByFingerprint = new ConcurrentHashMap();
        this.identityLock = new Object();
        this.store = new PeerIdMapper();
        synchronized (staticLock) {
            instance = this;
        }
    }

    /**
     * Returns the hex form of the 32-byte SHA-256 digest. Checked exceptions leave unchecked
     * through sneakyThrow.
     */
    public static String sha256Fingerprint(byte[] publicKeyData) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(publicKeyData);
            char[] t = HexUtils.HEX_DIGITS;
            Intrinsics.checkNotNull(hash);
            return HexUtils.encodeHex(hash);
        } catch (Throwable t1) {
            throw sneakyThrow(t1);
        }
    }

    public final void clear() {
        synchronized (this.identityLock) {
            this.fingerprintByPeer.clear();
            this.peerByFingerprint.clear();
            PeerIdMapper store = this.store;
            synchronized (store.lock) {
                store.peerToFingerprint.clear();
                store.fingerprintToPeer.clear();
                store.identityByPeer.clear();
                store.fingerprintByIdentity.clear();
            }
        }
    }

    // Removes the entries beyond maxEntries, in key iteration order
    public final void evictExcessEntries() {
        // Example: 2005 peers with maxEntries 2000 evicts 5. This runs without identityLock, so
        // counts can shift while it works.
        ConcurrentHashMap ctbm = this.fingerprintByPeer;
        int delta = ctbm.size();
        final int max = this.maxEntries;
        if (delta <= max) {
            return;
        }
        final int evict = ctbm.size() - max;
        Set keys = ((AbstractMap) ctbm).keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        Iterator iterator = ListOps.takeFirst((Iterable) keys, evict).iterator();
        while (iterator.hasNext()) {
            final String peer = (String) iterator.next();
            final String taken = (String) ctbm.remove(peer);
            if (taken != null) {
                // The reverse entry is removed only while it still points to the evicted peer.
                this.peerByFingerprint.remove(taken, peer);
            }
        }
        Intrinsics.checkNotNullParameter(Logger.format("Evicted ", evict, " fingerprint entries (exceeded ", max, " limit)"), "msg");
    }

    /**
     * Returns a copy taken under identityLock, so the caller may change it freely.
     */
    public final HashMap copyPeerMap() {
        synchronized (this.identityLock) {
            return new HashMap(this.fingerprintByPeer);
        }
    }

    public final String getFingerprint(String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        // Blank IDs return null without a lookup.
        if (StringUtil.isNullOrBlank(peerID)) {
            return null;
        }
        return (String) this.fingerprintByPeer.get(peerID);
    }

    public final String getStoredPeerId(String fingerprint) {
        Intrinsics.checkNotNullParameter(fingerprint, "fingerprint");
        // This lookup reads the store, not the in-memory maps.
        if (StringUtil.isNullOrBlank(fingerprint)) {
            return null;
        }
        PeerIdMapper store = this.store;
        String peerId;
        synchronized (store.lock) {
            peerId = (String) store.fingerprintToPeer.get(fingerprint);
        }
        return peerId;
    }

    /**
     * Binds the peer ID to the fingerprint of the Noise key it announced, in both maps: a
     * different earlier fingerprint of the peer and an earlier peer of the fingerprint (the ID it
     * rotated away from) are unbound. Returns the fingerprint.
     */
    public final String storeFingerprintForPeer(String peerID, byte[] publicKey) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        String fingerprint = sha256Fingerprint(publicKey);
        synchronized (this.identityLock) {
            Object oldFingerprint = this.fingerprintByPeer.put(peerID, fingerprint);
            if (oldFingerprint != null && !oldFingerprint.equals(fingerprint)) {
                this.peerByFingerprint.remove(oldFingerprint, peerID);
            }
            Object oldPeer = this.peerByFingerprint.put(fingerprint, peerID);
            if (oldPeer != null && !oldPeer.equals(peerID)) {
                this.fingerprintByPeer.remove(oldPeer, fingerprint);
            }
        }
        evictExcessEntries();
        return fingerprint;
    }

    public final String getPeerIdForFingerprint(String fingerprint) {
        Intrinsics.checkNotNullParameter(fingerprint, "fingerprint");
        return StringUtil.isNullOrBlank(fingerprint) ? null : (String) this.peerByFingerprint.get(fingerprint);
    }

    /** The hex SHA-256 fingerprint of a static public key. */
    public static String encode(byte[] publicKeyData) {
        return sha256Fingerprint(publicKeyData);
    }

    /**
     * The fingerprint a peer ID is known under: the live mapping first, then the stored one; null
     * when neither exists.
     */
    public final String resolveName(String peerID) {
        String fingerprint = getFingerprint(peerID);
        return fingerprint != null ? fingerprint : getStoredFingerprint(peerID);
    }

    public final String getStoredFingerprint(String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        return StringUtil.isNullOrBlank(peerID) ? null : this.store.fingerprintOf(peerID);
    }

    public final String verifyAndRetain(byte[] provenStaticKey, String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        Intrinsics.checkNotNullParameter(provenStaticKey, "provenStaticKey");
        // A blank peer or empty key returns null before any hashing.
        if (StringUtil.isNullOrBlank(peerID) || provenStaticKey.length == 0) {
            return null;
        }

        String fingerprint = sha256Fingerprint(provenStaticKey);
        synchronized (this.identityLock) {
            // The fingerprint is returned even when the store declines to retain it.
            if (!this.store.retain(peerID, fingerprint)) {
                Intrinsics.checkNotNullParameter("Verified identity for peer " + peerID + " not retained: too many new identities at once", "msg");
            }
        }
        return fingerprint;
    }

    public final void forgetPeer(String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        if (StringUtil.isNullOrBlank(peerID)) {
            return;
        }

        synchronized (this.identityLock) {
            String fp = (String) this.fingerprintByPeer.remove(peerID);
            if (fp != null) {
                // The two-argument remove drops the reverse entry only while it still maps to this
                // peer, so a fingerprint now held by another peer stays.
                this.peerByFingerprint.remove(fp, peerID);
                Intrinsics.checkNotNullParameter("Removed peer mappings for " + peerID + ": " + StringUtil.prefix(16, fp) + "...", "msg");
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
