package unnamed

import android.util.Log

/**
 * Log of the key and database code. Its messages name key sources, timings and exception types
 * only, never key material.
 */
object SecureDebugLogger {
    private const val TAG = "SecureDebug"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }
}
