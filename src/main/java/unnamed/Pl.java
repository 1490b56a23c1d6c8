package unnamed;

/**
 * The value StateUpdateAction kind 5 hands to the callback its state holds. The first commit names
 * it only there (a singleton read as Pl.b); no kind 5 action is made in the tree.
 */
public final class Pl {
    public static final Pl b = new Pl();

    private Pl() {
    }
}
