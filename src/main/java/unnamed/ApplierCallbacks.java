package unnamed;

/**
 * Marks an applier whose node changes are reported back through its own callbacks; it adds no
 * members of its own.
 */
public interface ApplierCallbacks {
}
