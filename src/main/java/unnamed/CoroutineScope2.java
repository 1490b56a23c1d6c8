package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Carrier of the suspending execute(time, argument) call that SuspendingContinuation re-enters on
 * resume.
 */
public interface CoroutineScope2 {
    Object execute(long time, Object argument, Continuation continuation);
}
