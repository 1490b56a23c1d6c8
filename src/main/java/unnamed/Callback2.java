package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * A cancellable continuation waiting on a callback: the callback resumes it with a result, or with
 * the exception the wait failed with.
 */
public interface Callback2 extends CancellableContinuation<Object> {
    default void resumeWithException(Throwable exception) {
        resumeWith(ResultKt.createFailure(exception));
    }
}
