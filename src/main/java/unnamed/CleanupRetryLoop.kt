package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Cleans up [manager] every minute while [scope] is active; after a failed pass
 * an emergency cleanup is attempted.
 */
internal suspend fun CleanupRetryLoop(scope: CoroutineScope, manager: PeerManager) {
 while (scope.isActive) {
  try {
   delay(60000) // Check every minute
   // Checked again after the minute-long wait, so a deactivated scope does no cleanup.
   if (!scope.isActive) break
   manager.removeStaleEntries()
   manager.compactState()
  } catch (e: CancellationException) {
   // Cancellation is rethrown so it ends the loop instead of triggering emergency cleanup.
   throw e
  } catch (e: Exception) {
   Logger.error("Error in cleanup loop: ${e.message}")
   if (!scope.isActive) break
   // A failure here is caught too, so the loop retries next minute.
   try {
    manager.emergencyCleanup()
   } catch (cleanupError: Exception) {
    Logger.error("Emergency cleanup also failed: ${cleanupError.message}")
   }
  }
 }
}
