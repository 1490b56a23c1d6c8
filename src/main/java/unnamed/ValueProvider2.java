package unnamed;

import kotlin.reflect.KProperty;

/**
 * Combines KProperty and ValueSupplier and adds a no-argument get.
 */
public interface ValueProvider2 extends KProperty, ValueSupplier {
    Object get();
}
