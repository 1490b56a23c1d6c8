package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

// Short-named static holder: R8-outlined Kotlin code (checked string templates, scope + SupervisorJob, hashCode).
public final class PD {
    // CoroutineScope(dispatcher + SupervisorJob()); the first argument is only null-checked as the
    // receiver of the inlined plus (callers pass the same dispatcher twice).
    public static CoroutineScope e(CoroutineContext receiver, CoroutineContext dispatcher) {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        receiver.getClass();
        return CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
    }

    // Checks the template "$a$b" as a non-null parameter named paramName.
    public static void t(String a, String b, String paramName) {
        Intrinsics.checkNotNullParameter(a + b, paramName);
    }

    public static void v(String a, String b, String c, String paramName) {
        Intrinsics.checkNotNullParameter(a + b + c, paramName);
    }

    public static void x(String a, String b, String c, String paramName) {
        Intrinsics.checkNotNullParameter(a + b + c, paramName);
    }

    public static void w(String a, String b, String c, String d, String paramName) {
        Intrinsics.checkNotNullParameter(a + b + c + d, paramName);
    }

    // String templates built with StringBuilder.
    public static String k(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String h(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static String j(String a, String b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    // Parameters are reordered: "$prefix$value$suffix".
    public static String g(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    // One data-class hashCode step: (acc + value.hashCode()) * multiplier.
    public static int b(float value, int acc, int multiplier) {
        return (acc + Float.hashCode(value)) * multiplier;
    }

    // Error log of "$prefix$message" under tag with the exception.
    public static void u(String prefix, String message, String tag, Throwable throwable) {
        Logger.logError(prefix, message, tag, throwable);
    }
}
