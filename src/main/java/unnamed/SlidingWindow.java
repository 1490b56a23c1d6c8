package unnamed;

import java.util.ArrayDeque;

/**
 * A rate limit of capacity events per windowMs (elapsed-realtime milliseconds): entries holds the
 * times of the events still inside the window. available only reads; tryAcquire charges one.
 * Callers hold the owner's lock.
 */
public final class SlidingWindow {
    public final int capacity;
    public final long windowMs;
    public final ArrayDeque<Long> entries = new ArrayDeque<>();

    public SlidingWindow(int capacity, long windowMs) {
        this.capacity = capacity;
        this.windowMs = windowMs;
    }

    public int available(long now) {
        while (!entries.isEmpty() && now - entries.peekFirst() >= windowMs) {
            entries.pollFirst();
        }
        return capacity - entries.size();
    }

    public boolean tryAcquire(long now) {
        if (available(now) <= 0) {
            return false;
        }
        entries.addLast(now);
        return true;
    }
}
