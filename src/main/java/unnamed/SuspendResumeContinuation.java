/*
 * Resumption frame for SuspendableGate.await, keeping a cancellable continuation, the result and a
 * flag mask.
 */
package unnamed;

public final class SuspendResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.CancellableContinuation consumer;
    public Object result;
    public int mask;
    public final SuspendableGate owner;

    public SuspendResumeContinuation(SuspendableGate follow, kotlin.coroutines.jvm.internal.ContinuationImpl log) {
        super(log);
        this.owner = follow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets the sign bit of mask before calling await again with
        // this frame.
        this.result = obj;
        this.mask |= 0x80000000;
        return this.owner.await(this);
    }
}
