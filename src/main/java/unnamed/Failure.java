/*
 * Failed work-operation state that holds its throwable. toString shows FAILURE with the cause's
 * message, which prints null when the message is null.
 */
package unnamed;

public final class Failure extends WorkOperationState {
    public final Throwable cause;

    public Failure(Throwable th) {
        this.cause = th;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ")";
    }
}
