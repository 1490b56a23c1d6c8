package unnamed

import android.app.Application

internal class AppInitializer(private val application: Application) {
    /**
     * Delegates to AppInitializer2 and suspends only as long as that call.
     */
    suspend fun initialize() {
        AppInitializer2.initialize(application)
    }
}
