package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Short-named static holder: R8-outlined Kotlin string templates (some checked with checkNotNullParameter).
public final class eo {
    // Checks the template "$a$b" as a non-null parameter named paramName.
    public static void z(String a, String b, String paramName) {
        Intrinsics.checkNotNullParameter(a + b, paramName);
    }

    public static void y(String a, int b, String c, String paramName) {
        Intrinsics.checkNotNullParameter(a + b + c, paramName);
    }

    // Starts a template the caller goes on appending to.
    public static StringBuilder t(String a, String b, String c, int d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    // Parameters are reordered: "$prefix$value".
    public static String i(int value, String prefix) {
        return prefix + value;
    }

    public static String p(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String n(StringBuilder sb, float value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    // R8-outlined ordinal of an unboxed enum value (the value is ordinal + 1), as generated messages
    // switch on their MethodToInvoke.
    public static int is(int method) {
        return Strings2.ordinalOf(method);
    }
}
