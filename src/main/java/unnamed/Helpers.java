package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Static holder: CoroutineScope(context + other) and the string joins of log messages (each
 * require* form builds the message and null-checks it under the parameter name, as the stripped
 * log calls did).
 */
public final class Helpers {
    private Helpers() {
    }

    /** CoroutineScope(context + other): a Job is added when neither carries one. */
    public static CoroutineScope combine(CoroutineContext context, CoroutineContext other) {
        return CoroutineScopeKt.CoroutineScope(context.plus(other));
    }

    public static String joinWithCount(String prefix, String value, String middle, int count, String suffix) {
        return prefix + value + middle + count + suffix;
    }

    public static String joinFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static void requirePrefixed(String prefix, String value, String name) {
        Intrinsics.checkNotNullParameter(prefix + value, name);
    }

    public static void requireWrapped(String prefix, String value, String suffix, String name) {
        Intrinsics.checkNotNullParameter(prefix + value + suffix, name);
    }

    // R8-outlined ordinal of an unboxed enum value, as generated messages switch on their
    // MethodToInvoke.
    public static int ordinalOf(int method) {
        return Strings2.ordinalOf(method);
    }

    /** Appends value and suffix and returns the text (toString of the edit commands). */
    public static String appendAndClose(StringBuilder builder, int value, char suffix) {
        return Strings2.appendAndClose(builder, value, suffix);
    }
}
