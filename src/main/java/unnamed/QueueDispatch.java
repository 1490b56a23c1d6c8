package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Hands a Kotlin caller's continuation to OperationQueue.submit, which takes the compiled frame
 * type (ContinuationImpl): the frame here passes the runner's result on to the caller unchanged.
 */
public final class QueueDispatch {
    private QueueDispatch() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object submit(OperationQueue queue, LabelProvider op, long timeoutMs, OperationBlock block,
            Continuation completion) {
        return queue.submit(op, timeoutMs, block, new ResultFrame(completion));
    }

    /** Resumed with the runner's CommandResult, which goes to the caller as it is. */
    static final class ResultFrame extends ContinuationImpl {
        @SuppressWarnings({"unchecked", "rawtypes"})
        ResultFrame(Continuation completion) {
            super(completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            return result;
        }
    }
}
