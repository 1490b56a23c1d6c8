package unnamed

import android.util.Log

/** Error log line with the caller's tag; the throwable, when given, is logged with its stack trace. */
fun logError(tag: String, message: String, throwable: Throwable? = null) {
    Log.e(tag, message, throwable)
}

/** Debug log line under the app's tag (the GATT client's RSSI poll). */
fun logd(message: String) {
    Logger.d(message)
}

/** The first [n] characters of an address or ID, for log lines. */
fun String.abbreviate(n: Int): String = AddressFormatter.abbreviate(n, this)

/** The same with the count first, as the Java helpers take it. */
fun abbreviate(n: Int, s: String): String = AddressFormatter.abbreviate(n, s)
