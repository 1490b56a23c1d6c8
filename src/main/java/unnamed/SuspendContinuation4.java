/*
 * Keeps the state of a suspending call to SuspendHelper.resume across suspension: receiver, owner,
 * result and label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation4 extends ContinuationBase {
    public Object receiver;
    public OwnerState owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin coroutine convention, which lets resume
        // tell a resumed call from a first call.
        this.label |= Integer.MIN_VALUE;
        return SuspendHelper.resume(null, null, null, this);
    }

    public SuspendContinuation4(Continuation continuation) {
        super(continuation);
    }
}
