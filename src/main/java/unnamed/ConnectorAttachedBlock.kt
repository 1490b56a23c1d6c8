package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs once Wi-Fi Aware is attached: opens the server socket (its port goes into the service info),
 * then publishes and subscribes on the main thread.
 */
class ConnectorAttachedBlock(
    private val connector: WifiAwareConnector,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { onAttached() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun onAttached() {
        MeshLog.info("WifiAwareTransport", "Attached to WiFi Aware")
        try {
            if (connector.serverSocket == null || connector.serverSocket?.isClosed == true) {
                WifiAwareConnector.startServer(connector)
            }
        } catch (e: Exception) {
            Logger.logPair("Failed to start WiFi Aware server socket: ", e.message, "msg")
            return
        }
        withContext(Dispatchers.Main) {
            WifiAwareConnector.publishService(connector)
            WifiAwareConnector.subscribeService(connector)
        }
    }
}
