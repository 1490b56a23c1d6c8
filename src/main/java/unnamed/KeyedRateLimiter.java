package unnamed;

import java.util.LinkedHashMap;

/**
 * Limits the envelopes taken on for carrying: one hourly window of windowCap per verification
 * status (at most maxKeys statuses kept) under a global hourly window. MessageRelay charges it
 * inline under this object's lock.
 */
public final class KeyedRateLimiter {
    public final int kind;
    public final int windowCap;
    public final int maxKeys;
    public final Object global;
    public final Object windows;

    public KeyedRateLimiter(int kind) {
        this.kind = kind;
        this.windowCap = 60;
        this.maxKeys = 256;
        this.global = new SlidingWindow(240, 3600000L);
        this.windows = new LinkedHashMap();
    }

    /** How many more envelopes the status may hand us now: the smaller of its own and the global room. */
    public synchronized int remaining(long now, String status) {
        int room = ((SlidingWindow) global).available(now);
        SlidingWindow window = (SlidingWindow) ((LinkedHashMap) windows).get(status);
        int own = window != null ? window.available(now) : windowCap;
        return Math.max(0, Math.min(room, own));
    }
}
