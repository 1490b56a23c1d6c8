package unnamed

import com.torrara.noghteha.model.RoutedPacket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The connection pool's pause handler (kind 2): the pool is full, so the transport stops seeking
 * outbound links until the next scan window.
 */
class PauseFunction(@JvmField val kind: Int, @JvmField val transport: BluetoothTransport) : Function0<Unit> {
    override fun invoke() {
        Logger.d("Connection pool full, pausing scan")
        transport.clientManager.stopScan()
    }
}

/**
 * The retry queue's resend (kind 3): while the transport is active a queued packet goes out
 * again on every link; it counts as delivered when at least one link took it.
 */
class RetryFilter(@JvmField val kind: Int, @JvmField val transport: BluetoothTransport) : Function1<RoutedPacket, Boolean> {
    override fun invoke(packet: RoutedPacket): Boolean {
        if (!transport.isActive.get()) return false
        val server = transport.serverHost
        return transport.router.broadcast(packet, server.gattServer, server.characteristic) > 0
    }
}

/** Counts the packets the retry queue gave up on, by reason (kind 0: the BLE transport's queue). */
class Counter(@JvmField val kind: Int) : Function2<RoutedPacket, String, Unit> {
    @JvmField val total = AtomicInteger(0)
    @JvmField val byReason = ConcurrentHashMap<String, AtomicInteger>()

    override fun invoke(packet: RoutedPacket, reason: String) {
        total.incrementAndGet()
        byReason.getOrPut(reason) { AtomicInteger(0) }.incrementAndGet()
        Logger.d("PACKET_DROPPED: type=${ContactStore.typeName(packet.packet.type)}, reason=$reason, total=${total.get()}")
    }
}

/**
 * True for an ID of this device (kind 0: the router, 1: the connection pool), so the transport
 * neither addresses nor binds itself.
 */
class FilterPeerFunction(@JvmField val transport: BluetoothTransport, @JvmField val kind: Int) : Function1<String, Boolean> {
    override fun invoke(peerID: String): Boolean = transport.isOwnPeerId(peerID)
}
