package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A task whose suspending start(...) StartContinuation re-enters with the saved label after a
 * suspension.
 */
public interface TaskRunnable {
    Object start(int label, Continuation continuation);
}
