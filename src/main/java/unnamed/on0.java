/*
 * Cancellation exception for a timeout whose message gives the wait in ms; its fillInStackTrace
 * sets StackTraceCache.emptyTrace instead of capturing a stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class on0 extends CancellationException {
    public on0(long j) {
        super("Timed out waiting for " + j + " ms");
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(StackTraceCache.emptyTrace);
        return this;
    }
}
