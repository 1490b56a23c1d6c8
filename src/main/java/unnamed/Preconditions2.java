/*
 * Static helpers that always throw, with the given message: failArgument throws
 * IllegalArgumentException and failState throws IllegalStateException.
 */
package unnamed;

public abstract class Preconditions2 {
    public static final void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failState(String message) {
        throw new IllegalStateException(message);
    }
}
