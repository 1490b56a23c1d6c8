/*
 * Holds three reflected Method references, fixed at construction, for later calls.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionMethods {
    public final Method first;
    public final Method second;
    public final Method third;

    public ReflectionMethods(Method method, Method method2, Method method3) {
        this.first = method;
        this.second = method2;
        this.third = method3;
    }
}
