package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RetryLoop(private val queue: PacketRetryQueue) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            try {
                queue.processQueue()
                // A normal pass waits 250 ms, while a failed pass waits 1000 ms before retrying.
                delay(250)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.logFailure("Error in retry processor: ", e.message, "msg")
                delay(1000)
            }
        }
    }
}
