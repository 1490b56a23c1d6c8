/*
 * Probes with Class.forName at class load for libcore.io.Memory and org.robolectric.Robolectric,
 * and treats any Throwable from a lookup as the class being absent. isRealAndroid is true only
 * when the first class is found and the second is not.
 */
package unnamed;

public abstract class AndroidRuntimeCheck {
    public static final Class memoryClass;
    public static final boolean isRobolectric;

    static {
        Class clazz;
        Class clazz2;
        try {
            clazz = Class.forName("libcore.io.Memory");
        } catch (Throwable ignored) {
            clazz = null;
        }
        memoryClass = clazz;
        try {
            clazz2 = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable ignored2) {
            clazz2 = null;
        }
        isRobolectric = clazz2 != null;
    }

    public static boolean isRealAndroid() {
        return memoryClass != null && !isRobolectric;
    }
}
