package unnamed

import com.torrara.noghteha.model.RoutedPacket

/** Puts incoming packets on the packet processor's current queue (SessionManager.processor's callback). */
class QueueBridge(@JvmField val sessions: SessionManager) {
    /** False when the queue is full or closed; the packet is then dropped and logged. */
    fun offer(packet: RoutedPacket): Boolean {
        val result = sessions.queue.trySend(packet)
        if (result.isFailure) {
            sessions.droppedCount++
            MeshLog.warn("PacketProcessor", "Packet queue full or closed, dropping packet type ${ContactStore.nameOf(packet.packet.type)}")
            return false
        }
        return true
    }
}
