package unnamed;

import android.util.Log;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

// A second log of the app: hands messages on to android.util.Log. A message given in parts is joined
// in order; the string after the parts is the tag, and a trailing Throwable is logged with its stack
// trace. Also holds the string-template, data-class hash and scope helpers the same callers use.
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static void log(String prefix, Object value, String suffix, String tag) {
        Log.d(tag, prefix + value + suffix);
    }

    public static void warn(String prefix, Object value, String tag) {
        Log.w(tag, prefix + value);
    }

    public static void logMessage(String prefix, Object value, String tag) {
        Log.w(tag, prefix + value);
    }

    public static void logJoined(String prefix, Object value, String suffix, String tag) {
        Log.w(tag, prefix + value + suffix);
    }

    public static void logWarning(String prefix, Object first, String middle, Object second, String tag) {
        Log.w(tag, prefix + first + middle + second);
    }

    public static void logError(String prefix, Object value, String tag) {
        Log.e(tag, prefix + value);
    }

    public static void logError(String prefix, Object value, String tag, Throwable throwable) {
        Log.e(tag, prefix + value, throwable);
    }

    // String templates.
    public static String buildMessage(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    // "${first}${a}${second}${b}" with the two values first: "index: 3, size: 2".
    public static String concat(int first, int second, String a, String b) {
        return a + first + b + second;
    }

    public static String g(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    // One data-class hashCode step: (acc + value.hashCode()) * multiplier.
    public static int c(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    public static int hashInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    public static int d(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static int mixHash(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static int hashFloat(float value, int acc, int multiplier) {
        return (acc + Float.hashCode(value)) * multiplier;
    }

    // CoroutineScope(dispatcher + SupervisorJob()); the first argument is only null-checked as the
    // receiver of the inlined plus (callers pass the same dispatcher twice).
    public static CoroutineScope createScope(CoroutineContext receiver, CoroutineContext dispatcher) {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        receiver.getClass();
        return CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
    }
}
