package unnamed;

/**
 * Extends BaseSupplier with one more accessor, get2, returning any Object.
 */
public interface ValueSupplier extends BaseSupplier {
   Object get2();
}
