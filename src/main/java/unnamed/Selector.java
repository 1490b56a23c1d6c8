package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The expiry test of SizedLruCache's relay event queue: true for a queued entry enqueued more
 * than the queue's time to live (its windowMillis) before now.
 */
public final class Selector implements Function1<Object, Boolean> {
    public final SizedLruCache queue;
    public final long now;

    public Selector(SizedLruCache queue, long now) {
        this.queue = queue;
        this.now = now;
    }

    @Override
    public Boolean invoke(Object entry) {
        return now - ((QueueEntry) entry).enqueuedAt > queue.windowMillis;
    }
}
