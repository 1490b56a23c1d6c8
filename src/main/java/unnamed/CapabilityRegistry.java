package unnamed;

import java.util.HashMap;

/**
 * What FastLinkManager knows about which peers take fast-link offers, keyed by identity
 * fingerprint: entries holds when a peer last confirmed it does (good for an hour), probes when
 * it was last asked (at most once a minute). A reject for an old platform (3) or a blocked peer (6)
 * drops the peer's entry. Both maps are guarded by lock.
 */
public final class CapabilityRegistry {
    public static final long CAPABILITY_TTL_MS = 3_600_000L;
    public static final long PROBE_INTERVAL_MS = 60_000L;

    public final ValueSupplier clock;
    public final Object lock = new Object();
    public final HashMap<String, Long> entries = new HashMap<>();
    public final HashMap<String, Long> probes = new HashMap<>();

    public CapabilityRegistry(ValueSupplier clock) {
        this.clock = clock;
    }

    public long now() {
        return ((Number) clock.get()).longValue();
    }

    public boolean supportsFastLink(String address) {
        synchronized (lock) {
            Long confirmed = entries.get(address);
            if (confirmed == null) {
                return false;
            }
            long age = now() - confirmed;
            // A time ahead of the clock counts as stale too.
            if (age < 0 || age >= CAPABILITY_TTL_MS) {
                entries.remove(address);
                return false;
            }
            return true;
        }
    }

    /** Caller holds lock. Records a probe now unless one went out within the interval. */
    public boolean markProbe(HashMap<String, Long> probes, String address) {
        long now = now();
        Long last = probes.get(address);
        if (last != null) {
            long age = now - last;
            if (age >= 0 && age < PROBE_INTERVAL_MS) {
                return false;
            }
        }
        probes.put(address, now);
        return true;
    }

    public void record(String address, boolean supported) {
        synchronized (lock) {
            if (supported) {
                entries.put(address, now());
            } else {
                entries.remove(address);
            }
        }
    }
}
