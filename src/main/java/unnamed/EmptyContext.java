package unnamed;

/**
 * One shared instance is held in EMPTY. The class adds nothing to ContextBase.
 */
public final class EmptyContext extends ContextBase {
    public static final EmptyContext EMPTY = new EmptyContext();
}
