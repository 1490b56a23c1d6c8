package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Short-named static holder: kotlin.jvm.internal.Reflection.getOrCreateKotlinClass.
public final class Or0 {
    public static KClass b(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
