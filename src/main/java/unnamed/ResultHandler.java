package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspending handler of two values; ResultContinuation re-enters handle on resume.
 */
public interface ResultHandler {
    Object handle(Object first, Object second, Continuation continuation);
}
