package unnamed;

/** Holder class for a ValueStore. */
public final class ValueHolder4 {
    /**
     * Created once per holder; getStore always returns this same instance.
     */
    public final ValueStore store = new ValueStore();

    /** Returns the underlying data store. */
    public final ValueStore getStore() { return store; }
}
