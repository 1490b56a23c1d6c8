/*
 * Unchecked exception carrying a message, built on Bouncy Castle's DataLengthException.
 */
package unnamed;

public final class GattException extends org.bouncycastle.crypto.DataLengthException {
    public GattException(String message) {
        super(message);
    }
}
