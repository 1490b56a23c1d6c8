/*
 * Loops while the scope is active, and on each pass waits for either an entry from retryChannel or
 * the retry timeout, then retries any entry it gets. A null result skips the retry and starts the
 * next pass. Errors other than cancellation are logged, and the loop keeps going.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

suspend fun PacketRetryHandler.runDroppedPacketRetry(scope: CoroutineScope) {
    while (ImagePainterFactory.isActive(scope)) {
        try {
            // Waits for the next dropped packet or gives up after the retry timeout.
            val selector = Selector(coroutineContext)
            selector.register(retryChannel.receiveClause(), ReceiveHandler(2, null))
            SelectTimeouts.onTimeout(selector, retryTimeout, dummyCallCallback(1, null))
            val retryEntry =
                (if (Selector.stateField.get(selector) is SelectRegistration) {
                    selector.completeSelection()
                } else {
                    selector.awaitSelection()
                }) as DroppedPacketEntry?
            retryEntry?.let { retryPacket(it) }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the job ends the loop instead of being logged and
            // retried.
            throw e
        } catch (e: Exception) {
            Logger2.log("Error in dropped packet retry job: ", e.message, "message")
        }
    }
}
