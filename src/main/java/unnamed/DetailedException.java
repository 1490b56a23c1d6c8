/*
 * Unchecked exception that carries an ErrorDetail next to its message.
 */
package unnamed;

public final class DetailedException extends RuntimeException {
    public final ErrorDetail detail;

    public DetailedException(ErrorDetail detail, String message) {
        super(message);
        this.detail = detail;
    }
}
