/*
 * Continuation frame for a suspend call: invokeSuspend stores the resumed result, marks the label
 * and re-enters DpValue.tag with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultHolder extends ContinuationImpl {

    public cD0 scope;

    public Ah delegate;

    public Object result;

    public int label;

    public SuspendResultHolder(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the state machine that this entry is a resumption, not a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return DpValue.tag(null, this);
    }
}
