/*
 * Classifies a lifecycle observer class as 1 or 2 and memoizes the answer in infoCache; a class
 * gets 2 only when handlerCache holds a list of adapter constructors for it. resolveCallType first
 * looks for a generated adapter class, then for @OnLifecycleEvent methods declared on the class.
 * Failing both, it combines the answers for the class's observer superclass and interfaces by
 * recursion. createAdapter builds an adapter from one such constructor and an observer.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import kotlin.jvm.internal.Intrinsics;

public abstract class ObserverInfoCache {
    public static final HashMap infoCache = new HashMap();
    public static final HashMap handlerCache = new HashMap();

    /**
     * Wraps each checked reflection failure in a RuntimeException, so callers handle no checked
     * exceptions.
     */
    public static GeneratedAdapter createAdapter(Constructor constructor, Object observer) {
        try {
            return (GeneratedAdapter) constructor.newInstance(observer);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
    }

    public static int resolveCallType(Class klass) {
        Method[] declaredMethods;
        CallbackInfoCache callbackInfoCache;
        HashMap hasMethodsCache;
        Boolean bool;
        // A cached answer returns at once, so each class is examined only once and recursion over
        // shared supertypes stays cheap.
        Integer getNext = (Integer) infoCache.get(klass);
        if (getNext != null) {
            return getNext.intValue();
        }
        // A null canonical name, as for anonymous and local classes, skips all checks and yields
        // 1.
        String name = klass.getCanonicalName();
        int i = 1;
        if (name != null) {
            Constructor constructor = null;
            try {
                Package thisPackage = klass.getPackage();
                String name2 = klass.getCanonicalName();
                String packageName = thisPackage != null ? thisPackage.getName() : "";
                Intrinsics.checkNotNull(packageName);
                if (packageName.length() != 0) {
                    Intrinsics.checkNotNull(name2);
                    // Strips the package and its dot; e.g. pkg.Outer.Inner in package pkg becomes
                    // Outer.Inner, and below it becomes pkg.Outer_Inner_LifecycleAdapter.
                    name2 = name2.substring(packageName.length() + 1);
                    Intrinsics.checkNotNullExpressionValue(name2, "substring(...)");
                }
                Intrinsics.checkNotNull(name2);
                String canonicalName = StringUtils.replace(name2, ".", "_").concat("_LifecycleAdapter");
                int length = packageName.length();
                String str = canonicalName;
                // A class in the unnamed package has an empty package name and gets no prefix.
                if (length != 0) {
                    str = packageName + "." + canonicalName;
                }
                // The adapter must have a constructor taking the observer class; setAccessible
                // lets a non-public constructor be called.
                Constructor declaredConstructor = Class.forName(str).getDeclaredConstructor(klass);
                if (!declaredConstructor.isAccessible()) {
                    declaredConstructor.setAccessible(true);
                }
                constructor = declaredConstructor;
            } catch (ClassNotFoundException unused) {
            } catch (NoSuchMethodException e) {
                // A missing adapter class just means there is no adapter, but an adapter class
                // without the expected constructor is an error.
                throw new RuntimeException(e);
            }
            if (constructor != null) {
                handlerCache.put(klass, LazyItemSource.singletonListOf(constructor));
                infoCache.put(klass, 2);
                return 2;
            }
            callbackInfoCache = CallbackInfoCache.INSTANCE;
            // This method stores only false in hasMethodsCache; a class with an annotated method
            // is passed, with all its declared methods, to storeCallbackInfo.
            hasMethodsCache = callbackInfoCache.hasMethodsCache;
            bool = (Boolean) hasMethodsCache.get(klass);
            if (bool == null) {
                try {
                    declaredMethods = klass.getDeclaredMethods();
                } catch (NoClassDefFoundError e2) {
                    throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e2);
                }
                int length2 = declaredMethods.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length2) {
                        bool = false;
                        hasMethodsCache.put(klass, bool);
                        break;
                    }
                    // One annotated method is enough: the scan stops there and the class resolves
                    // to 1.
                    if (((OnLifecycleEvent) declaredMethods[i2].getAnnotation(OnLifecycleEvent.class)) != null) {
                        callbackInfoCache.storeCallbackInfo(klass, declaredMethods);
                        bool = true;
                        break;
                    }
                    i2++;
                }
            }
            // Without annotated methods, the class takes its answer from its observer supertypes:
            // any supertype giving 1 makes it 1; otherwise their constructor lists are
            // concatenated.
            if (!bool.booleanValue()) {
                Class superclass = klass.getSuperclass();
                List arrayList = null;
                if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                    Intrinsics.checkNotNull(superclass);
                    if (resolveCallType(superclass) == 1) {
                        infoCache.put(klass, i);
                        return i;
                    }
                    // The recursive call just returned 2 for the superclass, so handlerCache holds
                    // its list.
                    Object list = handlerCache.get(superclass);
                    Intrinsics.checkNotNull(list);
                    arrayList = new ArrayList((Collection) list);
                }
                ArrayIterator iteratorOf = ColorMath.iteratorOf(klass.getInterfaces());
                while (iteratorOf.hasNext()) {
                    Class klass2 = (Class) iteratorOf.next();
                    if (klass2 == null || !LifecycleObserver.class.isAssignableFrom(klass2)) {
                        continue;
                    }
                    Intrinsics.checkNotNull(klass2);
                    if (resolveCallType(klass2) == 1) {
                        infoCache.put(klass, i);
                        return i;
                    }
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    Object obj = handlerCache.get(klass2);
                    Intrinsics.checkNotNull(obj);
                    arrayList.addAll((Collection) obj);
                }
                // When no observer supertype was found, arrayList stays null and the class falls
                // through to 1.
                if (arrayList != null) {
                    handlerCache.put(klass, arrayList);
                    i = 2;
                }
            }
        }
        infoCache.put(klass, i);
        return i;
    }
}
