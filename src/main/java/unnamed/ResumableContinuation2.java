/*
 * Resumption frame for a suspend call. On resume it stores the result, sets the sign bit of label,
 * and re-enters ComparatorFactory.runSuspending with null arguments and itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation2 extends ContinuationImpl {

    public Object result;
    public Object lastResult;
    public int label;

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object) {
        this.lastResult = object;
        // A set sign bit marks this frame as resumed, which is the usual Kotlin signal for the
        // callee to reuse the frame rather than create a new one.
        this.label |= Integer.MIN_VALUE;
        return ComparatorFactory.runSuspending(null, null, null, null, this);
    }

    public ResumableContinuation2(Continuation continuation) {
        super(continuation);
    }
}
