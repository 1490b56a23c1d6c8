package unnamed;

/**
 * Log lines put together from pieces. The last argument is the name of the logged parameter
 * ("msg"), the pieces before it are joined into the message.
 */
public final class Messages {
    private Messages() {
    }

    /** Joins all pieces into one message. */
    public static String build(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** Logs a warning made of the pieces before the trailing parameter name. */
    public static void report(Object... parts) {
        Logger.w(join(parts));
    }

    /** Logs an error: prefix and detail, followed by the parameter name. */
    public static void reportError(String prefix, String detail, String name) {
        Logger.e(prefix + detail);
    }

    private static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length - 1; i++) {
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
