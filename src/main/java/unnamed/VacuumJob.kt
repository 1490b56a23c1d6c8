package unnamed

import android.content.SharedPreferences
import com.torrara.noghteha.db.NoghtehaDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The background VACUUM that DatabaseMaintenance schedules when the database opens: it switches the
 * message database to auto_vacuum = FULL, which only takes effect with a VACUUM, and records
 * auto_vacuum_full_applied in the maintenance prefs once both ran. A failure leaves the flag unset,
 * so the next open tries again.
 */
class VacuumJob(
    private val maintenancePrefs: SharedPreferences,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The job is scheduled from inside the open; the handle is published once the open returns.
        var database = NoghtehaDatabase.instance
        var waited = 0
        while (database == null && waited < 30) {
            delay(1000L)
            waited++
            database = NoghtehaDatabase.instance
        }
        if (database == null) return
        try {
            val db = database.openHelper.writableDatabase
            db.execSQL("PRAGMA auto_vacuum = FULL")
            db.execSQL("VACUUM")
            maintenancePrefs.edit().putBoolean("auto_vacuum_full_applied", true).apply()
            SecureDebugLogger.d("Background VACUUM with auto_vacuum = FULL completed")
        } catch (e: Exception) {
            SecureDebugLogger.w("Background VACUUM failed: ${e.message}")
        }
    }
}
