package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import okio.Timeout;

/**
 * A timeout watched by a background thread, as okio's AsyncTimeout: scheduled nodes form one
 * queue ordered by time left, headed by a sentinel, and WatchdogThread calls timedOut() on each
 * node whose time is up. TlsPlatformUtil holds the queue operations (scheduleTimeout,
 * awaitTimeout); all queue state is guarded by lock.
 */
public class Action2 extends Timeout {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    /** How long the watchdog waits on an empty queue before it exits. */
    public static final long idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60);
    public static final long idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);
    /** Sentinel head of the queue; null while no watchdog thread runs. */
    public static Action2 head;

    public Action2 next;
    /** System.nanoTime() at which this node times out. */
    public long timeoutAt;
    /** 0 idle, 1 in the queue, 2 timed out (removed by the watchdog). */
    public int state;

    /** Called on the watchdog thread once this node's time is up; subclasses react to it. */
    protected void timedOut() {
    }
}
