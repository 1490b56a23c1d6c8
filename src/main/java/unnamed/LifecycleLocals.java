/*
 * Resolves the lifecycle-owner composition local once, at class load. The platform getter is
 * loaded by reflection, and its result is used when it is a ProvidableCompositionLocal and the
 * getter carries no kotlin.Deprecated annotation. In every other case, including any thrown error,
 * a static composition local built from DefaultFactory is used instead.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class LifecycleLocals {
    public static final ProvidableCompositionLocal LOCAL_LIFECYCLE_OWNER;

    static {
        Object result;
        try {
            // Any failure from here, whether loading the class, finding the method or invoking it,
            // is caught below and leads to the fallback.
            ClassLoader classLoader = StorageHolder.class.getClassLoader();
            Intrinsics.checkNotNull(classLoader);
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalLifecycleOwner", (Class<?>[]) null);
            Annotation[] annotations = method.getAnnotations();
            int length = annotations.length;
            int i = 0;
            boolean marked = false;
            while (i < length) {
                if (annotations[i] instanceof kotlin.Deprecated) {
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
                result = objInvoke instanceof ProvidableCompositionLocal ? (ProvidableCompositionLocal) objInvoke : null;
            }
        } catch (Throwable th) {
            // Wrapping the throwable as a Result failure lets the next line turn every error into
            // null.
            result = ResultKt.createFailure(th);
        }
        ProvidableCompositionLocal provider = result instanceof kotlin.Result.Failure ? null : (ProvidableCompositionLocal) result;
        if (provider == null) {
            DefaultFactory factory = new DefaultFactory(3);
            // Reached when the getter is absent, deprecated or throws, or when it returns
            // something that is not a ProvidableCompositionLocal.
            provider = CompositionLocalKt.staticCompositionLocalOf(factory);
        }
        LOCAL_LIFECYCLE_OWNER = provider;
    }
}
