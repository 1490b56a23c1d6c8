/*
 * Throws IllegalArgumentException or IllegalStateException with the given message; neither method
 * ever returns normally.
 */
package unnamed;

public abstract class PreconditionUtils {
    public static final void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failState(String message) {
        throw new IllegalStateException(message);
    }
}
