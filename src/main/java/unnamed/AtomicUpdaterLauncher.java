/*
 * Carries out the Launcher's field writes and compare-and-set operations through five reflective
 * field updaters that the caller supplies, one for each field. setNext and setThread write
 * WaitNode fields with lazySet. casFirst, casValue and casState update PendingResult fields
 * through the same compare-and-set loop, returning true once the swap succeeds.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterLauncher extends Launcher {
    public final AtomicReferenceFieldUpdater casFirstUpdater;
    public final AtomicReferenceFieldUpdater casValueUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;

    /**
     * The parameter order (thread, next, state, casFirst, casValue) differs from the field
     * declaration order, so callers must pass the updaters in this order.
     */
    public AtomicUpdaterLauncher(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater casFirstUpdater, AtomicReferenceFieldUpdater casValueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.stateUpdater = stateUpdater;
        this.casFirstUpdater = casFirstUpdater;
        this.casValueUpdater = casValueUpdater;
    }

    @Override
    public final void setNext(WaitNode node, WaitNode next) {
        // lazySet is an ordered store without a full fence, so other threads may see the new link
        // later than they would see a volatile write.
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void setThread(WaitNode node, Thread thread) {
        // Same ordered lazySet store as setNext, applied to the node's thread field.
        this.threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casFirst(PendingResult node, ListenerNode expectedNext, ListenerNode next) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.casFirstUpdater;
            // A successful swap returns at once; a failure falls through to re-read the field.
            if (atomicReferenceFieldUpdater.compareAndSet(node, expectedNext, next)) {
                return true;
            }
        } while (expectedNext == atomicReferenceFieldUpdater.get(node));
        return false;
    }

    @Override
    public final boolean casValue(PendingResult node, Object expected, Object update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.casValueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(node, expected, update)) {
                return true;
            }
        } while (expected == atomicReferenceFieldUpdater.get(node));
        return false;
    }

    @Override
    public final boolean casState(PendingResult node, WaitNode expect, WaitNode update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.stateUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(node, expect, update)) {
                return true;
            }
        } while (expect == atomicReferenceFieldUpdater.get(node));
        return false;
    }
}
