package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Static holder: R8-outlined Kotlin code (data-class hashCode steps and string templates built
// with StringBuilder).
public final class HashCombiner {
    // One data-class hashCode step: (acc + value.hashCode()) * multiplier. A null value throws
    // NullPointerException, as for a non-null property.
    public static int combine(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    public static int combine(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static int combineString(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    public static int hashString(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    public static int f(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    public static int combineBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static int combineFlag(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    // "$a$b$c" in a StringBuilder the caller goes on appending to.
    public static StringBuilder concat(String a, String b, String c) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        return builder;
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    // Parameters are reordered: "$prefix$value".
    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static void append(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    // Finishes the template with value and suffix and checks it as a non-null parameter named
    // paramName (what is left of an inlined log call).
    public static void log(StringBuilder builder, int value, String suffix, String paramName) {
        Intrinsics.checkNotNullParameter(builder.append(value).append(suffix).toString(), paramName);
    }

    public static void appendEnd(StringBuilder builder, int value, String suffix, String paramName) {
        Intrinsics.checkNotNullParameter(builder.append(value).append(suffix).toString(), paramName);
    }

    // A remembered slot read inside the next replace group: ends the group the caller opened before
    // it, starts the next under key and hands back the slot, or the empty marker when invalid says it
    // must be rebuilt. The caller ends that group.
    public static Object rememberStateHolder(androidx.compose.runtime.Composer composer, boolean invalid, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        Object value = composer.rememberedValue();
        return invalid ? ComposerConstants.EMPTY : value;
    }
}
