package unnamed;

/**
 * Holds only a message; no status code field is added here.
 */
public final class GattException extends HkdfLengthException {
    public GattException(String message) {
        super(message);
    }
}
