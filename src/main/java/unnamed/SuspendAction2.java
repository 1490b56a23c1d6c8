package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspending action without arguments; SuspendContinuation7 re-enters execute on resume.
 */
public interface SuspendAction2 {
    Object execute(Continuation continuation);

    // Ends the action without suspending; FlushSuspendLambda calls it from its coroutine.
    void flush();
}
