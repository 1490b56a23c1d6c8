/*
 * Continuation for TaskRunnable.start that keeps the value it was resumed with and a label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaskRunnable owner;

    public StartContinuation(TaskRunnable taskRunnable, Continuation continuation) {
        super(continuation);
        this.owner = taskRunnable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters owner.start(0, this) and returns whatever that
        // call returns.
        this.label |= Integer.MIN_VALUE;
        return this.owner.start(0, this);
    }
}
