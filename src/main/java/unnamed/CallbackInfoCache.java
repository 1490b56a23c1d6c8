package unnamed;

import androidx.lifecycle.ClassesInfoCacheAccess;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Which observer classes declare @OnLifecycleEvent methods, as ObserverInfoCache reads it. The
 * callbacks themselves are kept in lifecycle's own ClassesInfoCache.
 */
public final class CallbackInfoCache {
    public static final CallbackInfoCache INSTANCE = new CallbackInfoCache();

    /** Observer class to whether it has @OnLifecycleEvent methods. */
    public final HashMap hasMethodsCache = new HashMap();

    private CallbackInfoCache() {
    }

    /** Builds the class's callback info in lifecycle's cache; declaredMethods were read by the caller. */
    public void storeCallbackInfo(Class klass, Method[] declaredMethods) {
        ClassesInfoCacheAccess.storeCallbackInfo(klass);
        this.hasMethodsCache.put(klass, Boolean.TRUE);
    }
}
