package unnamed;

/**
 * Holds one delegate, fixed at construction, and adds no behavior of its own.
 */
public final class DelegatingHolder implements ModifierLocal {
    public final Delegate delegate;

    public DelegatingHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
