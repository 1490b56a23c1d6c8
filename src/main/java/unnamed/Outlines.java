package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Static holder: R8-outlined string templates whose finished text goes to a stripped log call
// (only its null check on "msg" is left).
public final class Outlines {
    public static StringBuilder start(String a, String b, String c, int d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    public static void finish(StringBuilder builder, String value, String paramName) {
        builder.append(value);
        Intrinsics.checkNotNullParameter(builder.toString(), paramName);
    }

    // R8-outlined ordinal of an unboxed enum value (the value is ordinal + 1), as generated messages
    // switch on their MethodToInvoke.
    public static int ordinalOf(int method) {
        return Strings2.ordinalOf(method);
    }
}
