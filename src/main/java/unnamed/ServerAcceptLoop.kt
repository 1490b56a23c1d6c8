package unnamed

import java.io.DataInputStream
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

/**
 * Accept side of the Wi-Fi Aware TCP links (the side with the higher peer ID). Each accepted socket
 * is checked (Aware interface, connection cap, handshakes in flight, per-address rate), then the
 * peer's 8-byte ID is read and the link replaces any older one to that peer. Ends when the server
 * socket is closed or replaced.
 */
class ServerAcceptLoop(
    private val connector: WifiAwareConnector,
    private val serverSocket: ServerSocket,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { acceptLoop(scope) }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun acceptLoop(scope: CoroutineScope) {
        while (scope.isActive && !serverSocket.isClosed && connector.serverSocket === serverSocket) {
            val socket = try {
                runInterruptible { serverSocket.accept() }
            } catch (e: SocketTimeoutException) {
                // The 30 s timeout only lets the loop see a stop
                continue
            } catch (e: Exception) {
                if (!serverSocket.isClosed) {
                    Logger.logPair("WiFi Aware accept failed: ", e.message, "msg")
                }
                break
            }
            val rejection = connector.validateIncomingSocket(socket)
            if (rejection != null) {
                Logger.logPair("Rejected incoming WiFi Aware connection: ", rejection, "msg")
                closeQuietly(socket)
                continue
            }
            connector.pendingHandshakes.incrementAndGet()
            scope.launch { handshake(socket) }
        }
        MeshLog.debug("WifiAwareTransport", "Server accept loop ended")
    }

    private fun handshake(socket: Socket) {
        try {
            // The dialling side announces its 8-byte peer ID first
            socket.soTimeout = HANDSHAKE_TIMEOUT_MS
            val idBytes = ByteArray(8)
            DataInputStream(socket.getInputStream()).readFully(idBytes)
            socket.soTimeout = 0
            val peerId = HexUtils.encodeHex(idBytes)
            if (peerId == connector.peerId) {
                Logger.logPair("Rejected incoming WiFi Aware connection carrying our own ID: ", StringUtil.take(8, peerId), "msg")
                closeQuietly(socket)
                return
            }
            Logger.logTriple("Accepted WiFi Aware connection from ", StringUtil.take(8, peerId), "", "msg")
            val connection = PeerConnection(peerId, socket, false)
            connection.registry = ConnectionCallback(connector)
            connector.connectedPeers.put(peerId, connection)?.close()
            connector.ndpStartTimes.remove(peerId)
            connector.discoveryTimes.remove(peerId)
            connection.start()
            connector.debugLog?.record(peerId)
        } catch (e: Exception) {
            Logger.logPair("WiFi Aware handshake failed: ", e.message, "msg")
            closeQuietly(socket)
        } finally {
            connector.pendingHandshakes.decrementAndGet()
        }
    }

    private fun closeQuietly(socket: Socket) {
        try {
            socket.close()
        } catch (e: Exception) {
            Logger.logPair("Error closing rejected socket: ", e.message, "msg")
        }
    }

    companion object {
        const val HANDSHAKE_TIMEOUT_MS = 10_000
    }
}
