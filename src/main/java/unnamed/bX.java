package unnamed;

/**
 * Outcome of validating a received packet: valid (EmptyContext.EMPTY), a duplicate, an invalid
 * signature, or skipped because the packet is our own.
 */
public abstract class bX {

    // Rethrows the exception held by a failed kotlin.Result value; other values pass.
    public static void is(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    // Error log line with its throwable's stack trace (android.util.Log.e).
    public static void k(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }

    // WindowInsetsSides masks (a value class Java cannot name): bit 3 left in LTR, bit 2 right in
    // LTR, bit 1 left in RTL, bit 0 right in RTL; Start, End, Left and Right combine two of them.
    public static final int e = 8 | 1;
    public static final int f = 4 | 2;
    public static final int g = 8 | 2;
    public static final int h = 4 | 1;

    // Appends one side's name to a WindowInsetsSides description, '+' between names.
    public static void var(StringBuilder sb, String text) {
        if (sb.length() > 0) {
            sb.append('+');
        }
        sb.append(text);
    }
}
