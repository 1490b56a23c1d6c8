package unnamed;

import java.util.HashMap;

/**
 * Relayed-peer ID mappings (a peer ID as seen through a relay to the ID it stands for). Readers
 * and writers hold {@link #lock} while touching {@link #mappings}.
 */
public final class PeerIdMappingStore {
    public final Object lock = new Object();
    public final HashMap<String, String> mappings = new HashMap<>();

    public final void put(String peerID, String mappedID) {
        synchronized (lock) {
            mappings.put(peerID, mappedID);
        }
    }

    public final String get(String peerID) {
        synchronized (lock) {
            return mappings.get(peerID);
        }
    }
}
