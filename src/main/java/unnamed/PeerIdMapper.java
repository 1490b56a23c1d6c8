package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Verified peer-to-fingerprint mappings kept by PeerIdentityCache (its {@code store}). Every read
 * and write holds {@link #lock}. {@link #retain} refuses new identities once more than
 * {@link #MAX_NEW_PER_WINDOW} arrived within {@link #WINDOW_MS}, so a flood of fresh identities
 * cannot push out the known ones; at most {@link #MAX_ENTRIES} mappings are kept.
 */
public final class PeerIdMapper {
    public static final int MAX_ENTRIES = 2000;
    public static final int MAX_NEW_PER_WINDOW = 50;
    public static final long WINDOW_MS = 60_000L;

    public final Object lock = new Object();
    public final HashMap<String, String> peerToFingerprint = new HashMap<>();
    public final HashMap<String, String> fingerprintToPeer = new HashMap<>();
    // Identity (fingerprint) data under the ID it was proven for, and back.
    public final HashMap<String, String> identityByPeer = new HashMap<>();
    public final HashMap<String, String> fingerprintByIdentity = new HashMap<>();
    private final ArrayDeque<Long> recentNew = new ArrayDeque<>();

    public final String fingerprintOf(String peerID) {
        synchronized (lock) {
            return peerToFingerprint.get(peerID);
        }
    }

    /** Whether the peer is mapped to this fingerprint. */
    public final boolean matchesKey(String peerID, String fingerprint) {
        return fingerprint != null && fingerprint.equals(fingerprintOf(peerID));
    }

    /**
     * Maps peerID to fingerprint (replacing an earlier fingerprint of the peer). Returns false,
     * keeping nothing, when the fingerprint is new and too many new ones came in the last window
     * or the store is full.
     */
    public final boolean retain(String peerID, String fingerprint) {
        synchronized (lock) {
            if (fingerprint.equals(peerToFingerprint.get(peerID))) {
                return true;
            }
            boolean known = fingerprintToPeer.containsKey(fingerprint);
            if (!known) {
                long now = System.currentTimeMillis();
                while (!recentNew.isEmpty() && now - recentNew.peekFirst() > WINDOW_MS) {
                    recentNew.pollFirst();
                }
                if (recentNew.size() >= MAX_NEW_PER_WINDOW || peerToFingerprint.size() >= MAX_ENTRIES) {
                    return false;
                }
                recentNew.addLast(now);
            }
            String previous = peerToFingerprint.put(peerID, fingerprint);
            if (previous != null) {
                fingerprintToPeer.remove(previous, peerID);
                fingerprintByIdentity.remove(previous, peerID);
            }
            String oldPeer = fingerprintToPeer.put(fingerprint, peerID);
            if (oldPeer != null && !oldPeer.equals(peerID)) {
                peerToFingerprint.remove(oldPeer, fingerprint);
                identityByPeer.remove(oldPeer, fingerprint);
            }
            identityByPeer.put(peerID, fingerprint);
            fingerprintByIdentity.put(fingerprint, peerID);
            return true;
        }
    }
}
