package unnamed;

/**
 * Combines ActionKey and ValueSupplier and adds a no-argument get.
 */
public interface ValueProvider2 extends ActionKey, ValueSupplier {
    Object get();
}
