package unnamed

import android.content.Context
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * Static holder: the interrupted-panic-wipe check read at start, the kotlin.ranges clamps
 * (coerceIn, coerceAtLeast, coerceAtMost) and SupervisorJob() that callers use under these names.
 */
object Backoff {
    /**
     * True while PanicWiper's "wipe_in_progress" flag is still saved, i.e. the process died in
     * the middle of a wipe. PanicWiper clears the whole file when a wipe completes. Device-protected
     * storage, as PanicWiper writes it, so the check works before the user unlocks.
     */
    @JvmStatic
    fun isWipeInterrupted(context: Context): Boolean =
        context.createDeviceProtectedStorageContext()
            .getSharedPreferences("noghteha_wipe_state", Context.MODE_PRIVATE)
            .getBoolean("wipe_in_progress", false)

    @JvmStatic
    fun coerceIn(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    @JvmStatic
    fun atLeast(value: Float, minimum: Float): Float = value.coerceAtLeast(minimum)

    @JvmStatic
    fun o(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)

    /** A fresh SupervisorJob() for a scope rebuilt after cancellation. */
    @JvmStatic
    fun getDefaultScope(): CompletableJob = SupervisorJob()
}
