package unnamed;

/**
 * The packet passed validation. One shared instance is held in EMPTY.
 */
public final class EmptyContext extends bX {
    public static final EmptyContext EMPTY = new EmptyContext();
}
