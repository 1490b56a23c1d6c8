/*
 * Continuation state for SuspendTask.run. It holds saved locals and the resumed result, sets the
 * sign bit of label, and calls run again with itself, so execution continues from the stored
 * label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public SuspendTask savedThis;
    public PendingValue savedValue;
    public Object result;
    public int label;
    public final SuspendTask this$0;

    public ResumeContinuation(SuspendTask task, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.this$0 = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
