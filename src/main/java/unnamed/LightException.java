/*
 * Throwable carrying only a message; fillInStackTrace is skipped, making construction cheap.
 */
package unnamed;

public final class LightException extends Throwable {

    public LightException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

}
