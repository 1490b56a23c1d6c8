package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspending run of two arguments; RunContinuation re-enters run on resume.
 */
public interface SuspendRunner {
    Object run(Object first, Object second, Continuation continuation);
}
