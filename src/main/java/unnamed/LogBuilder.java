package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Static holder: R8-outlined string templates for log text.
public final class LogBuilder {
    public static StringBuilder start(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    // Ends the template; the text goes to a stripped log call (only its null check is left).
    public static void finish(StringBuilder builder, int value, String suffix, String paramName) {
        builder.append(value);
        builder.append(suffix);
        Intrinsics.checkNotNullParameter(builder.toString(), paramName);
    }
}
