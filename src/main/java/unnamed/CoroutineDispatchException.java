/*
 * Wraps a throwable raised by a coroutine dispatcher, with the dispatcher and context in the
 * message and the original throwable kept as the cause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatchException extends Exception {

    /**
     * This field shadows Throwable's own cause and holds the same object that was passed to super,
     * which is what getCause returns.
     */
    public final Throwable cause;

    public CoroutineDispatchException(Throwable cause, CoroutineDispatcher dispatcher, CoroutineContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
        this.cause = cause;
    }

    @Override  // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }
}
