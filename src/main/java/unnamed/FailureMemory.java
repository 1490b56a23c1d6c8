package unnamed;

import android.os.SystemClock;
import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * The fast link's circuit breaker, shared by every FastLinkManager. Each failure backs its peer
 * address off (30 s, doubling per consecutive failure, at most 10 min); a success clears it.
 * Link-setup failures also count globally: 5 of them within 5 min suspend the fast link for
 * everyone for 10 min, and transfers take the GATT route meanwhile.
 */
public final class FailureMemory {
    static final long BASE_BACKOFF_MS = 30_000L;
    static final long MAX_BACKOFF_MS = 600_000L;
    static final int SUSPEND_AFTER = 5;
    static final long SUSPEND_WINDOW_MS = 300_000L;
    static final long SUSPEND_FOR_MS = 600_000L;

    public final Object lock = new Object();
    /** Consecutive failures per peer address. */
    public final HashMap<String, Integer> failureCounts = new HashMap<>();
    /** When each backed-off address may be tried again. */
    public final HashMap<String, Long> backoffUntil = new HashMap<>();
    /** Times of recent setup failures, oldest first. */
    public final ArrayDeque<Long> setupFailures = new ArrayDeque<>();
    public long suspendedUntil;

    public boolean isSuspended() {
        synchronized (lock) {
            return SystemClock.elapsedRealtime() < suspendedUntil;
        }
    }

    public boolean isBackedOff(String address) {
        synchronized (lock) {
            Long until = backoffUntil.get(address);
            if (until == null) {
                return false;
            }
            if (SystemClock.elapsedRealtime() < until) {
                return true;
            }
            backoffUntil.remove(address);
            return false;
        }
    }

    public void recordSuccess(String address) {
        synchronized (lock) {
            failureCounts.remove(address);
            backoffUntil.remove(address);
        }
    }

    /** setupFailure: the link itself could not be set up, which also counts toward suspension. */
    public void recordFailure(String address, boolean setupFailure) {
        synchronized (lock) {
            long now = SystemClock.elapsedRealtime();
            Integer previous = failureCounts.get(address);
            int count = previous == null ? 1 : previous + 1;
            failureCounts.put(address, count);
            long backoff = BASE_BACKOFF_MS << Math.min(count - 1, 5);
            backoffUntil.put(address, now + Math.min(backoff, MAX_BACKOFF_MS));
            if (setupFailure) {
                setupFailures.addLast(now);
                while (!setupFailures.isEmpty() && now - setupFailures.peekFirst() >= SUSPEND_WINDOW_MS) {
                    setupFailures.removeFirst();
                }
                if (setupFailures.size() >= SUSPEND_AFTER) {
                    suspendedUntil = now + SUSPEND_FOR_MS;
                    setupFailures.clear();
                }
            }
        }
    }
}
