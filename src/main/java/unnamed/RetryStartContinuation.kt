/*
 * After the given delay, clears the pending retry and restarts Arti only if the mode is ON, no
 * start is running and retries are still allowed.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.delay

suspend fun runRetryStart(
    application: Application,
    delayMillis: Long,
) {
    delay(delayMillis)
    // Cleared before the checks, so no retry stays marked pending even when the start is skipped.
    AppInitializer2.pendingRetry = null

    if (
        AppInitializer2.torStatus.value.mode == ConnectionMode.ON &&
        !AppInitializer2.isStarting &&
        AppInitializer2.retryAllowed.get()
    ) {
        LogUtil.logWithCount(
            "Retrying Arti start (attempt ",
            AppInitializer2.attemptCount.get(),
            ")",
            "msg",
        )
        AppInitializer2.start(application)
    }
}
