/*
 * Builds, once at class load, a static IR that maps la0's Kotlin class to an IndexedLambda with
 * index 13.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public abstract class ModuleRegistry {
    public static final IR registry;

    static {
        JR serviceMapBuilder = new JR(0);
        IndexedLambda initializer = new IndexedLambda(13);
        serviceMapBuilder.b(Reflection.getOrCreateKotlinClass(la0.class), initializer);
        registry = serviceMapBuilder.d();
    }
}
