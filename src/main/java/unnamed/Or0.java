package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

// Short-named static holder: the reflection factory of kotlin.jvm.internal.Reflection (private there).
public final class Or0 {
    /** Reflection's factory (the plain ReflectionFactory, as without kotlin-reflect). */
    public static final ReflectionFactory b = new ReflectionFactory();
}
