package unnamed;

/**
 * Holds two references. Without equals or hashCode overrides, two pairs are equal only when they
 * are the same object.
 */
public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }
}
