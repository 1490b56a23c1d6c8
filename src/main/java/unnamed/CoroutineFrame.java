/*
 * Continuation state for a suspending perform call on Action. It stores the resumed result, sets
 * the sign bit of label, and calls perform again with itself, so execution resumes from the saved
 * label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineFrame extends ContinuationImpl {
    public Action savedThis;
    public Object savedValue;
    public Object result;
    public int label;
    public final Action this$0;

    public CoroutineFrame(Action action, Continuation continuation) {
        super(continuation);
        this.this$0 = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.perform(null, this);
    }
}
