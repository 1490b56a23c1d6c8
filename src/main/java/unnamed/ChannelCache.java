package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every method synchronizes on this instance, so the map is only touched under that lock.
 */
public final class ChannelCache {
    public final int threshold;
    public final int initialSize;
    public final int maxEntries;
    public final LinkedHashMap entries;

    public ChannelCache(int mode) {
        switch (mode) {
            case 1:
                threshold = 3;
                initialSize = 2;
                maxEntries = 32;
                // With access order on, get() refreshes recency, so the first key iterated is the
                // least recently used one.
                entries = new LinkedHashMap<>(16, 0.75f, true);
                return;
            default:
                threshold = 32;
                initialSize = 8;
                maxEntries = 16384;
                entries = new LinkedHashMap<>(16, 0.75f, true);
                return;
        }
    }

    public final synchronized void markActive(String str) {
        ChannelEntry entry = (ChannelEntry) this.entries.get(str);

        if (entry == null) {
            entry = new ChannelEntry();
            this.entries.put(str, entry);
        }

        entry.active = true;

        // Evicts least recently used entries until at most maxEntries remain: 32 in mode 1, 16384
        // otherwise.
        while (this.entries.size() > this.maxEntries) {
            LinkedHashMap channelEntries = this.entries;

            channelEntries.remove(channelEntries.keySet().iterator().next());
        }
    }

    /**
     * Keeps a ciphertext (IV followed by ciphertext) received for a channel whose key is not known,
     * so a later password can be checked against it (ChannelManager.unlockChannel). The newest
     * threshold entries per channel are kept, ranked by arrival; least recently used channels
     * beyond maxEntries are dropped.
     */
    public final synchronized void add(String channel, byte[] ivAndCiphertext) {
        ChannelEntry entry = (ChannelEntry) this.entries.get(channel);
        if (entry == null) {
            entry = new ChannelEntry();
            this.entries.put(channel, entry);
        }
        long rank = ++this.arrivals;
        entry.put(rank, new PeerEntry(Arrays.copyOf(ivAndCiphertext, ivAndCiphertext.length), rank));
        while (entry.size() > this.threshold) {
            entry.remove(entry.keySet().iterator().next());
        }
        while (this.entries.size() > this.maxEntries) {
            this.entries.remove(this.entries.keySet().iterator().next());
        }
    }

    // Arrival counter: the rank of the next cached ciphertext.
    private long arrivals;

    public final synchronized void evictChannel(String str) {
        Intrinsics.checkNotNullParameter(str, "channel");

        // Removing an absent channel leaves the map unchanged.
        this.entries.remove(str);
    }

    public final synchronized void removeChannel(String str) {
        Intrinsics.checkNotNullParameter(str, "channel");

        this.entries.remove(str);
    }
}
