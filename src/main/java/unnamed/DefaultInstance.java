/*
 * A ChatScreenState with no fields of its own, shared through the single INSTANCE.
 */
package unnamed;

public final class DefaultInstance extends ChatScreenState {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
