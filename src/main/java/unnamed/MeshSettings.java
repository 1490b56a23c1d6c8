package unnamed;

/**
 * The mesh's tunables: the hop limit of new packets, whether packets of others are relayed, and
 * from which network size relaying becomes probabilistic. A change tells {@link #listener}.
 */
public final class MeshSettings {
    /** Told after any setting changed. */
    public interface Listener {
        void onSettingsChanged(MeshSettings settings);
    }

    public volatile Listener listener;
    public volatile int maxTtl = 7;
    public volatile boolean relayEnabled = true;
    public volatile int probabilisticRelayFrom = 10;

    public void setMaxTtl(int ttl) {
        int clamped = Math.max(1, Math.min(ttl, 15));
        if (clamped != maxTtl) {
            maxTtl = clamped;
            changed();
        }
    }

    public void setRelayEnabled(boolean enabled) {
        if (enabled != relayEnabled) {
            relayEnabled = enabled;
            changed();
        }
    }

    public void setProbabilisticRelayFrom(int peers) {
        int clamped = Math.max(2, peers);
        if (clamped != probabilisticRelayFrom) {
            probabilisticRelayFrom = clamped;
            changed();
        }
    }

    private void changed() {
        Listener current = listener;
        if (current != null) {
            current.onSettingsChanged(this);
        }
    }
}
