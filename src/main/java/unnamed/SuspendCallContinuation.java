/*
 * Resumption frame for AbstractTransfer.resumeCall, holding the owner and values kept across a
 * suspension. invokeSuspend stores the resume value, sets the sign bit of label, and calls
 * resumeCall statically with the owner, a null argument and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {

    public AbstractTransfer result;
    public SlideEffect argument;
    public TimestampHolder callee;
    public Object lastResult;
    public int label;
    /**
     * Fixed at construction and passed as the first argument each time resumeCall is re-entered.
     */
    public final AbstractTransfer owner;

    public SuspendCallContinuation(AbstractTransfer abstractTransfer, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.owner = abstractTransfer;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object) {
        this.lastResult = object;
        this.label |= Integer.MIN_VALUE;
        return AbstractTransfer.resumeCall(this.owner, null, this);
    }
}
