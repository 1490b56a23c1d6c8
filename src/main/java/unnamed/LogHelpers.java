package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Static holder: R8-outlined Kotlin string templates for log messages.
public final class LogHelpers {
    private LogHelpers() {
    }

    // "$a$b$c", null-checked under the parameter name.
    public static void checkMessage(String a, String b, String c, String name) {
        Intrinsics.checkNotNullParameter(a + b + c, name);
    }

    // "$a$b$c$d$e" in a StringBuilder the caller goes on appending to.
    public static StringBuilder startMessage(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
