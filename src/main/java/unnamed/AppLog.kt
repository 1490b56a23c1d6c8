package unnamed

import android.util.Log

/**
 * The app's tagged log, android.util.Log style: the tag comes first, or [TAG] when a call has none
 * (the one-string calls, and log(message, tag) with the tag after the message).
 */
object AppLog {
    const val TAG = "Noghteha"

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    @JvmOverloads
    fun log(message: String, tag: String = TAG) {
        Log.d(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
