/*
 * A slot that reserves a position in a Broker. allocate claims the broker's current headIndex, and
 * succeeds only while index is negative. free sets index back to -1, drops base and hands the old
 * index to the broker's release.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class TimerSelector extends AbstractSlot {
    public long index;
    public Callback2 base;

    @Override
    public final boolean allocate(SlotOwner y) {
        Broker epoll = (Broker) y;
        long current = this.index;
        if (current >= 0) {
            return false;
        }
        long head = epoll.headIndex;
        // If the claimed head is below the broker's minIndex, minIndex is pulled down to it.
        if (head < epoll.minIndex) {
            epoll.minIndex = head;
        }
        this.index = head;
        return true;
    }

    @Override
    public final Continuation[] free(SlotOwner y) {
        Broker epoll = (Broker) y;
        long current = this.index;
        this.index = -1L;
        this.base = null;
        // index is cleared before release is called, and the continuations that the broker returns
        // are passed back to the caller.
        return epoll.release(current);
    }
}
