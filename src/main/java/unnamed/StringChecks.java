package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static holder for log messages built around a number: each require* form builds the message and
 * null-checks it under the parameter name, as the stripped log calls did.
 */
public final class StringChecks {
    private StringChecks() {
    }

    public static void requireJoined(String prefix, int value, String suffix, String name) {
        Intrinsics.checkNotNullParameter(prefix + value + suffix, name);
    }

    /** a + b + c + value, left open for the caller to finish. */
    public static StringBuilder startBuilder(long value, String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).append(value);
    }

    public static void requireBuilt(StringBuilder builder, String suffix, String name) {
        builder.append(suffix);
        Intrinsics.checkNotNullParameter(builder.toString(), name);
    }
}
