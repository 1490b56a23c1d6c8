package unnamed;

/**
 * Stateless chat screen state, a singleton like EmptyMarker: EnumArgInvoker cases 6 and 7 hand it
 * to the screen's state setter.
 */
public final class NoArgMarker extends ChatScreenState {
    public static final NoArgMarker INSTANCE = new NoArgMarker();
}
