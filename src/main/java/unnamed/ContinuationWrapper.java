/*
 * Resumption state for a suspending Action.execute call. invokeSuspend stores the resumed result,
 * sets the sign bit of labelBits and calls execute again with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public final Action from;
    public Object result;
    public int labelBits;

    public ContinuationWrapper(Action action, Continuation continuation) {
        super(continuation);
        this.from = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit and keeps the lower bits of labelBits intact.
        this.labelBits |= Integer.MIN_VALUE;
        return this.from.execute(null, this);
    }
}
