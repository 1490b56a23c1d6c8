/*
 * Continuation frame for SuspendOwner.i. Resuming stores the result, sets the sign bit of label,
 * and calls i again with a null first argument and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SuspendOwner owner;
    public Object result;
    public int label;

    public SuspendImpl(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SuspendOwner target = this.owner;
        return target.i(null, this);
    }
}
