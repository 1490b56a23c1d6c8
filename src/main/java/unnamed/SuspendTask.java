package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A task whose run suspends (ResumeContinuation is its frame and re-enters run with itself on
 * each resume). The last argument is the continuation of this suspending call.
 */
public interface SuspendTask {
    Object run(Continuation<? super Object> continuation);
}
