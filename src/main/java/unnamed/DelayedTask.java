/*
 * A runnable task due at nanoTime that sits in at most one DelayedTaskHeap, ordered by that time.
 * _heap records the owning heap or, after refresh, the removedTaskSentinel, and that sentinel
 * blocks any later scheduling or setHeap. scheduleInto inserts the task while holding the task's
 * lock and then the heap's lock, and refresh takes the same two locks in the same order to remove
 * it. heapIndex is the task's slot in the heap and starts at -1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class DelayedTask implements Runnable, Comparable, Refreshable {
    public int heapIndex;
    public long nanoTime;
    private volatile Object _heap;

    public DelayedTask(long j) {
        this.nanoTime = j;
        this.heapIndex = -1;
    }

    /**
     * Repeated calls are harmless: a task already marked removed returns at once. Otherwise the
     * task is taken out of its heap, if it has one, and marked removed for good.
     */
    @Override
    public final void refresh() {
        DelayedTaskHeap he;
        synchronized (this) {
            Object obj = this._heap;
            if (obj == MediaUtils.removedTaskSentinel) {
                return;
            }
            if (obj instanceof DelayedTaskHeap) {
                he = (DelayedTaskHeap) obj;
            } else {
                he = null;
            }
            if (he != null) {
                synchronized (he) {
                    // The field is read again under the heap's lock, and the task is removed only
                    // if the field still holds a TaskHeap at that point.
                    Object obj2 = this._heap;
                    if ((obj2 instanceof TaskHeap ? (TaskHeap) obj2 : null) != null) {
                        he.removeAt(this.heapIndex);
                    }
                }
            }
            this._heap = MediaUtils.removedTaskSentinel;
        }
    }

    /**
     * Returns 0 when the task was added, 1 when the event loop's completed flag is 1, and 2 when
     * the task was already removed. The heap is left untouched in cases 1 and 2.
     */
    public final int scheduleInto(long now, DelayedTaskHeap he, DelayedEventLoop ie) {
        synchronized (this) {
            if (this._heap == MediaUtils.removedTaskSentinel) {
                return 2;
            }
            synchronized (he) {
                DelayedTask[] tasks = he.tasks;
                DelayedTask first = tasks != null ? tasks[0] : null;
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = DelayedEventLoop.QUEUE_UPDATER;
                ie.getClass();
                if (DelayedEventLoop.COMPLETED_UPDATER.get(ie) == 1) {
                    return 1;
                }
                // An empty heap takes now as its baseTime. Otherwise baseTime moves forward to the
                // smaller of now and the first task's time, and never moves back: with baseTime
                // 100, a first task at 150 and now 200, now becomes 150 and baseTime becomes 150.
                if (first == null) {
                    he.baseTime = now;
                } else {
                    long firstTime = first.nanoTime;
                    // Times are compared by subtracting them, so the order stays correct when
                    // nanoTime values wrap past Long.MAX_VALUE.
                    if (firstTime - now < 0) {
                        now = firstTime;
                    }
                    if (now - he.baseTime > 0) {
                        he.baseTime = now;
                    }
                }
                long time = this.nanoTime;
                long baseTime = he.baseTime;
                // A task due before baseTime is moved up to baseTime, so nanoTime 90 with baseTime
                // 150 becomes 150 and the task's time is never earlier than the heap's base.
                if (time - baseTime < 0) {
                    this.nanoTime = baseTime;
                }
                he.addItem(this);
                return 0;
            }
        }
    }

    @Override  // java.lang.Comparable
    public final int compareTo(Object obj) {
        // The sign of the difference decides the result, which is -1, 0 or 1, and this keeps the
        // ordering correct under overflow.
        long j = this.nanoTime - ((DelayedTask) obj).nanoTime;
        if (j <= 0) {
            return j < 0 ? -1 : 0;
        }
        return 1;
    }

    /**
     * Throws once the task has been removed, so a removed task cannot be attached to a heap again.
     */
    public final void setHeap(DelayedTaskHeap he) {
        Object current = this._heap;
        if (current == MediaUtils.removedTaskSentinel) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this._heap = he;
    }

    public String toString() {
        long j = this.nanoTime;
        StringBuilder sb = new StringBuilder();
        sb.append("Delayed[nanos=");
        sb.append(j);
        sb.append(']');
        return sb.toString();
    }
}
