package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    /**
     * Starts at zero; AtomicInteger keeps updates from several threads atomic.
     */
    public final AtomicInteger count = new AtomicInteger(0);

    /** When the counter was made or last counted; the validator's cleaner drops counters idle for a minute. */
    public volatile long lastUsed = System.currentTimeMillis();
}
