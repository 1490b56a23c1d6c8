package unnamed;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Watches the Noise static keys peers announce: the first key of a peer, or a key that differs
 * from the one seen before, is told to {@link #listener} with the peer ID.
 */
public final class PeerScanner {
    public volatile Function2<String, byte[], Unit> listener;
    public final ConcurrentHashMap<String, byte[]> keys = new ConcurrentHashMap<>();

    /** Returns true if the key was new or changed for this peer. */
    public boolean onPeerKey(String peerID, byte[] noiseKey) {
        if (peerID == null || noiseKey == null) {
            return false;
        }
        byte[] old = keys.put(peerID, noiseKey.clone());
        if (old != null && Arrays.equals(old, noiseKey)) {
            return false;
        }
        Function2<String, byte[], Unit> current = listener;
        if (current != null) {
            current.invoke(peerID, noiseKey);
        }
        return true;
    }

    public void forget(String peerID) {
        keys.remove(peerID);
    }
}
