package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending schedule(start, end) call that SuspendWrapper keeps the start and end
 * times of across a suspension.
 */
public interface CoroutineOwner {
    Object schedule(long startTime, long endTime, Continuation continuation);
}
