/*
 * Continuation frame for FingerprintDelegate.process. On resume it stores the result, sets the
 * sign bit of labelState and re-enters process with null arguments, which then continues from the
 * state kept in this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FingerprintDelegateContinuation extends ContinuationImpl {
    public Object resultValue;
    public int labelState;
    public final FingerprintDelegate owner;

    public FingerprintDelegateContinuation(FingerprintDelegate owner, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // sign bit marks the call as resumed
        this.labelState |= 0x80000000;
        return this.owner.process(null, null, this);
    }
}
