/*
 * Continuation for a suspending CoroutineScope2.execute call: on resume it stores the result, sets
 * the top bit of label and calls the owner's execute again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CoroutineScope2 owner;

    public SuspendingContinuation(CoroutineScope2 carrier, ContinuationImpl completion) {
        super(completion);
        this.owner = carrier;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.owner.execute(0L, null, this);
    }
}
