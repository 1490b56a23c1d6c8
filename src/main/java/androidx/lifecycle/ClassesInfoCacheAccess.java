package androidx.lifecycle;

/** Public join to lifecycle's package-private ClassesInfoCache. */
public final class ClassesInfoCacheAccess {
    private ClassesInfoCacheAccess() {
    }

    /** ClassesInfoCache.sInstance.getInfo(klass): builds and keeps the class's @OnLifecycleEvent callbacks. */
    public static void storeCallbackInfo(Class<?> klass) {
        ClassesInfoCache.sInstance.getInfo(klass);
    }
}
