package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

// Short-named static holder: kotlin.jvm.internal.Reflection.getOrCreateKotlinClass.
public final class Or0 {
    /** Reflection's factory (the plain ReflectionFactory, as without kotlin-reflect). */
    public static final ReflectionFactory b = new ReflectionFactory();

    public static KClass b(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
