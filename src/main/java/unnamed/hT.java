/*
 * Static forwards to Kotlin's runtime null checks, equality, int comparison and lazy delegates, so
 * Java code makes the same calls compiled Kotlin makes. Each method returns or throws exactly what
 * its Intrinsics or LazyKt call does.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Short-named static holder: kotlin.jvm.internal.Intrinsics checks and kotlin.LazyKt.lazy.
public final class hT {
    public static void s(Object value, String paramName) {
        // Throws when value is null, naming paramName in the message.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void r(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    // The `!!` check: throws NullPointerException for null.
    public static void p(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean m(Object first, Object second) {
        // Null-safe: two nulls are equal; a null and a non-null are not.
        return Intrinsics.areEqual(first, second);
    }

    public static int u(int first, int second) {
        // Negative, zero or positive as first is below, equal to or above second.
        return Intrinsics.compare(first, second);
    }

    // Read of a lateinit property that was never set.
    public static void len(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static <T> Lazy<T> ctx(Function0<? extends T> initializer) {
        // The one-argument lazy is synchronized; buf lets the caller choose the thread-safety
        // mode.
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> buf(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }
}
