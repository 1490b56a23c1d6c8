/*
 * Makes up to three attempts to deliver a handshake packet to one peer, waiting longer before each
 * retry. Before each retry it stops if a session with the peer already exists. Each attempt sends
 * the packet directly when a BLE connection maps to the peer. It then broadcasts the packet over
 * the mesh and returns if any BLE connection or Wi-Fi Aware peer exists. If no attempt finds a
 * connection, the packet is still broadcast once after the loop.
 */
package unnamed

import android.os.Build
import com.torrara.noghteha.model.RoutedPacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HandshakeRetrier(
    private val peerId: String,
    private val manager: MeshService,
    private val packet: ProtocolPacket,
) : suspend (CoroutineScope) -> Unit {
    @Override
    override suspend fun invoke(scope: CoroutineScope) {
        val o = this
        val maxRetries = 3
        var delayMs = 200L
        for (attempt in 0 until 3) {
            // The first attempt runs immediately; only later attempts wait and recheck the
            // session.
            if (attempt > 0) {
                hT.s("HANDSHAKE_RETRY: Attempt ${attempt + 1}/${maxRetries} for peer ${StringUtil.shorten(8, o.peerId)}... after ${delayMs}ms delay", "msg")
                delay(delayMs)
                // Back off by half again each time, capped at two seconds
                delayMs = (delayMs * 1.5).toLong().coerceAtMost(2000L)
                if (o.manager.getNoiseService().hasEstablishedSession(o.peerId)) {
                    Logger.logWrapped("HANDSHAKE_RETRY: Session already established with ", StringUtil.shorten(8, o.peerId), "..., skipping retry", "msg")
                    return
                }
            }

            val pkt = o.packet
            val handshakeType: String
            val sizeLower = pkt.payload.size
            // Payload sizes 32, 96 and 48 bytes are labelled msg1, msg2 and msg3 in the log only;
            // any other size logs as msg?.
            handshakeType = when (sizeLower) {
                32 -> "msg1"
                48 -> "msg3"
                96 -> "msg2"
                else -> "msg?"
            }
            hT.s("HANDSHAKE_SEND: Sending $handshakeType (${sizeLower}B) to ${StringUtil.shorten(8, o.peerId)}... (attempt ${attempt + 1})", "msg")

            // Looks up a connection key whose mapped peer ID equals this peer; the direct send
            // needs that match plus at least one open connection.
            val connectedPeer: String? = o.manager.getConnectionManager().connectionTracker.peerIds.entries
                .find { (_, v) -> v == o.peerId }
                ?.key
            if (connectedPeer != null && o.manager.getConnectionManager().connectionTracker.connections.size > 0) {
                val shortConnected = StringUtil.shorten(8, connectedPeer)
                hT.s("HANDSHAKE_DIRECT: Sending direct + broadcast to ${StringUtil.shorten(8, o.peerId)}... via $shortConnected...", "msg")
                o.manager.getConnectionManager().sendPacketToPeer(o.packet, o.peerId)
            } else {
                Logger.logWrapped("HANDSHAKE_DIRECT: No active BLE connection for peer ", StringUtil.shorten(8, o.peerId), "..., will use broadcast fallback", "msg")
            }

            val bleConnections = o.manager.getConnectionManager().connectionTracker.connections.size
            // Peers reachable over the Wi-Fi transports
            var hasWifiConnections = false
            // Wi-Fi peers count only on API 26 and above and only while the composite transport is
            // active. They are merged from Wi-Fi Aware's connected peers and routes flagged
            // wifiAwareConnected, with duplicates collapsed by the set.
            if (Build.VERSION.SDK_INT >= 26) {
                val transport = o.manager.compositeTransport
                if (transport != null && transport.active.get()) {
                    val current = o.manager.compositeTransport
                    if (current != null) {
                        val peers = LinkedHashSet<Any?>()
                        if (Build.VERSION.SDK_INT >= 26) {
                            val aware = current.wifiAware
                            if (aware != null) {
                                peers.addAll(aware.connectedPeers.keys.toList())
                            }
                        }
                        peers.addAll(current.peerRoutes.filterValues { it.wifiAwareConnected }.keys)
                        hasWifiConnections = peers.toList().isNotEmpty()
                    }
                }
            }

            if (bleConnections > 0 || hasWifiConnections) {
                hT.s("HANDSHAKE_DELIVERY: Broadcasting handshake to ${StringUtil.shorten(8, o.peerId)}... via BLE($bleConnections)+WiFi($hasWifiConnections) (attempt ${attempt + 1})", "msg")
                // This broadcast follows any direct send, and the first attempt that sees a
                // connection ends the method.
                MeshService.broadcastPacket(o.manager, RoutedPacket(o.packet))
                return
            } else {
                hT.s("HANDSHAKE_DELIVERY: No connections available for handshake to ${StringUtil.shorten(8, o.peerId)}... (attempt ${attempt + 1})", "msg")
            }
        }
        hT.s("HANDSHAKE_DELIVERY_FAILED: Could not deliver handshake to ${StringUtil.shorten(8, o.peerId)}... after $maxRetries attempts", "msg")
        MeshService.broadcastPacket(o.manager, RoutedPacket(o.packet))
    }
}
