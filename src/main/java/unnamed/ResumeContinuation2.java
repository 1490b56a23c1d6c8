/*
 * Holds suspended state for ResumableFunction.resume. invokeSuspend stores the result in L$0, sets
 * label's sign bit to mark the call as a resumption, and re-enters resume with null and zero
 * arguments, letting this continuation carry the real state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation2 extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ResumableFunction this$0;

    public ResumeContinuation2(ResumableFunction resumableFunction, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.this$0 = resumableFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return ResumableFunction.resume(this.this$0, null, 0.0f, 0.0f, null, this);
    }
}
