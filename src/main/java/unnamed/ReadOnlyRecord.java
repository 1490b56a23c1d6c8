/*
 * Represents a read-only snapshot that carries a read observer, counts references and rejects
 * every write. Nested snapshots are built as WritableRecord children that share its id and id set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ReadOnlyRecord extends Inspector {
    public final Function1 stateRoot;
    public int refCount;

    public ReadOnlyRecord(long id, wC0 snapshotIdSet, Function1 stateRoot) {
        super(id, snapshotIdSet);
        this.stateRoot = stateRoot;
        // The creator holds the first reference. One addRef followed by two release calls moves
        // the count 1→2→1→0, and only the last call runs onLastRelease.
        refCount = 1;
    }

    @Override
    public final void dispose() {
        // The disposed flag turns a second dispose into a no-op. The snapshot drops its own
        // reference before the cleanup that runs under SnapshotManager.globalLock.
        if (!disposed) {
            release();
            disposed = true;
            synchronized (SnapshotManager.globalLock) {
                disposeLocked();
            }
        }
    }

    @Override
    public final Function1 getStateRoot() {
        return stateRoot;
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final Function1 getParent() {
        return null;
    }

    @Override
    public final void addRef() {
        refCount++;
    }

    // Final cleanup runs once the last reference is released.
    @Override
    public final void release() {
        if (--refCount == 0) {
            onLastRelease();
        }
    }

    @Override
    public final void reportChanged() {}

    // Writes are never allowed here.
    @Override
    public final void overwrite(PD0 record) {
        StyleAttributes state = SnapshotManager.lockedState;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final Inspector takeNestedSnapshot(Function1 block) {
        // Registers this snapshot before the child is built. The child's observer merges block
        // with stateRoot, and this snapshot becomes its parent.
        SnapshotManager.register(this);
        return new WritableRecord(id, idSet, SnapshotManager.mergeObservers(block, stateRoot, true), this);
    }
}
