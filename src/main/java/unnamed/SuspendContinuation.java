package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowTransformer owner;

    public SuspendContinuation(FlowTransformer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumeWithResult) {
        this.result = resumeWithResult;
        // The sign bit is set on label before emit is re-entered with this continuation and a
        // null argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
