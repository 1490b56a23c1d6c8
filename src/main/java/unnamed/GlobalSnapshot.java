/*
 * Snapshot subclass for the global snapshot. Disposal runs under the xC0.c lock, nested and
 * read-only snapshots are created through xC0.g with a d80 wrapper, and advance delegates to
 * xC0.b(). Applying it directly is refused with an exception pointing to advanceGlobalSnapshot.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class GlobalSnapshot extends A90 {
    @Override
    public final void dispose() {
        // Holding the shared lock keeps disposal from interleaving with other changes to snapshot
        // state.
        synchronized (xC0.c) {
            p();
        }
    }

    @Override
    public final A90 takeNestedSnapshot(Function1 readObserver, Function1 writeObserver) {
        zN nestedSnapshot = new zN(readObserver, writeObserver, 0);
        return (A90) xC0.g(new d80(1, nestedSnapshot));
    }

    @Override
    public final void unsupportedApply() {
        StringResources.buf();
        throw null;
    }

    @Override
    public final void unsupportedCommit() {
        StringResources.buf();
        throw null;
    }

    public GlobalSnapshot(long id, wC0 invalid, Function1 readObserver, Function1 writeObserver) {
        super(id, invalid, readObserver, writeObserver);
    }

    @Override
    public final void advance() {
        xC0.b();
    }

    @Override
    public final sC0 takeSnapshot(Function1 readObserver) {
        mE snapshot = new mE(8, readObserver);
        return (ReadOnlyRecord) xC0.g(new d80(1, snapshot));
    }

    @Override
    public final bX getCurrentSnapshot() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }
}
