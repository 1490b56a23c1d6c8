/*
 * Singleton ChatScreenState subclass with no state, shared through INSTANCE.
 */
package unnamed;

public final class EmptyMarker extends ChatScreenState {
    public static final EmptyMarker INSTANCE;

    static {
        INSTANCE = new EmptyMarker();
    }
}
