package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Short-named static holder: R8-outlined string templates built on a StringBuilder.
public final class FipsChecker {
    private FipsChecker() {
    }

    // StringBuilder holding "$a$b$c$d$e", for the caller to continue.
    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    // Checks the template "${builder}$value$suffix" as a non-null parameter named paramName.
    public static void appendChecked(StringBuilder builder, int value, String suffix, String paramName) {
        Intrinsics.checkNotNullParameter(builder.append(value).append(suffix).toString(), paramName);
    }
}
