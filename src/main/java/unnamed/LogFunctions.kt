package unnamed

import android.util.Log

/** Error log line with the caller's tag; the throwable, when given, is logged with its stack trace. */
fun logError(tag: String, message: String, throwable: Throwable? = null) {
    Log.e(tag, message, throwable)
}
