package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class LifecycleLocals {
    public static final LocalValueProvider LOCAL_LIFECYCLE_OWNER;

    static {
        Object result;
        // Looks up the platform lifecycle-owner local by reflection. A missing class or method, or
        // a failing call, is caught as a failure.
        try {
            ClassLoader classLoader = StorageHolder.class.getClassLoader();
            Intrinsics.checkNotNull(classLoader);
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalLifecycleOwner", (Class<?>[]) null);
            Annotation[] annotations = method.getAnnotations();
            int length = annotations.length;
            int i = 0;
            boolean marked = false;
            while (i < length) {
                if (annotations[i] instanceof DeprecationMarker) {
                    marked = true;
                    break;
                }
                i++;
            }
            // A marked platform getter is not used; the default provider below takes its place.
            if (marked) {
                result = null;
            } else {
                Object objInvoke = method.invoke(null, (Object[]) null);
                result = objInvoke instanceof LocalValueProvider ? (LocalValueProvider) objInvoke : null;
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A failure, or a result that is not a LocalValueProvider, leaves provider null.
        LocalValueProvider provider = result instanceof ResultFailure ? null : (LocalValueProvider) result;
        if (provider == null) {
            // The fallback is a StaticLocalProvider built from a default factory, so the field is
            // never null.
            DefaultFactory factory = new DefaultFactory(3);
            provider = new StaticLocalProvider(factory);
        }
        LOCAL_LIFECYCLE_OWNER = provider;
    }
}
