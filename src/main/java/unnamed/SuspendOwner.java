package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending i(argument) call that SuspendImpl re-enters on resume.
 */
public interface SuspendOwner {
    Object i(Object argument, Continuation continuation);
}
