/*
 * Continuation for SuspendingCall.call: on resume it saves the result, flags its label, and
 * re-enters call with itself so that call can continue from the saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendingCall owner;


    public ContinuationImpl(SuspendingCall owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as being resumed from this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, this);
    }
}
