package unnamed;

/**
 * The value StateUpdateAction kind 4 hands to the callback its state holds. The first commit names
 * it only there (a singleton read as Ol.b); no kind 4 action is made in the tree.
 */
public final class Ol {
    public static final Ol b = new Ol();

    private Ol() {
    }
}
