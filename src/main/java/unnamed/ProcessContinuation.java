/*
 * Resumption frame for EventDispatchAdapter.collectFlow, keeping the resumed result and a flag
 * mask.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int mask;
    public final EventDispatchAdapter owner;

    public ProcessContinuation(EventDispatchAdapter adapter, Continuation completion) {
        super(completion);
        this.owner = adapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Sets the sign bit of mask, then re-enters collectFlow with a null first argument and
        // this frame.
        this.result = obj;
        this.mask |= 0x80000000;
        return this.owner.collectFlow(null, this);
    }
}
