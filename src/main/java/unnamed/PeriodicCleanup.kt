package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Runs both cleanup passes of [CacheCleaner] every ten seconds while the scope is active.
 */
internal class PeriodicCleanup(private val cleaner: CacheCleaner) {
        suspend fun run(scope: CoroutineScope) {
                while (scope.isActive) {
                        try {
                                // The wait comes first, so the first pass runs ten seconds after
                                // start rather than immediately.
                                delay(10 * 1000L) // ۱۰ ثانیه
                                cleaner.pruneExpired()
                                // If pruneExpired throws, pruneOverflow is skipped for that round.
                                cleaner.pruneOverflow()
                        } catch (e: CancellationException) {
                                // Cancellation is rethrown so it ends the loop instead of being
                                // swallowed below.
                                throw e
                        } catch (e: Exception) {
                                // Failures are only described; the loop keeps running
                                "Periodic cleanup error: ${e.message}"
                        }
                }
        }
}
