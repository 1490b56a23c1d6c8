package unnamed;

/**
 * The store of a StoreHolder, made from its configuration.
 */
public final class StoreImpl {
    public final StoreConfig config;

    public StoreImpl(StoreConfig config) {
        this.config = config;
    }
}
