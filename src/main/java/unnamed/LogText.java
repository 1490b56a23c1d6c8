package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The log lines of the release build: the message is put together and checked, and nothing is
 * printed (the build strips its logging calls).
 */
public final class LogText {
    private LogText() {
    }

    public static String concat(String prefix, String detail, String name) {
        String message = prefix + detail;
        Intrinsics.checkNotNullParameter(message, name);
        return message;
    }

    /** The same log line under the name the Tor log listener uses. */
    public static String prefixed(String prefix, String detail, String name) {
        return concat(prefix, detail, name);
    }
}
