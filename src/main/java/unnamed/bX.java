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
}
