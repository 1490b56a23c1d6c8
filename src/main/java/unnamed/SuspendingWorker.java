package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A worker whose process suspends; SuspendState2 is its frame and re-enters process with itself
 * on each resume. The last argument is the continuation of this suspending call.
 */
public interface SuspendingWorker {
    Object process(boolean started, Object state, Continuation<? super Object> continuation);
}
