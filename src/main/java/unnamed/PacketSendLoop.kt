/*
 * Queues a list of packets, in order, as GATT requests for one server and characteristic, and tags
 * each with targetPeerId as its transfer ID. Before each packet it quits if the scope is no longer
 * active or the target's entry in router.peerJobs is cancelled, which leaves the remaining packets
 * unqueued.
 */
package unnamed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import com.torrara.noghteha.model.RoutedPacket
import kotlinx.coroutines.CoroutineScope
import kotlin.math.min

/**
 * Sends packets through the GATT server one by one, reporting progress for a target peer.
 */
class PacketSendLoop(
    val packets: List<ProtocolPacket>,
    val targetPeerId: String?,
    val router: GattServerHandler,
    val server: BluetoothGattServer,
    val characteristic: BluetoothGattCharacteristic,
) {
    suspend fun run(scope: CoroutineScope) {
        val packetCount = SerializableCounter()

        for (p in packets) {
            if (!ImagePainterFactory.isScopeActive(scope)) return
            if (targetPeerId != null) {
                val entry = router.peerJobs[targetPeerId]
                if (entry != null && entry.isCancelled) return
            }
            val request = GattRequest(
                RoutedPacket(p, transferId = targetPeerId),
                server,
                characteristic,
            )
            router.writeQueue.enqueue(request)
            if (targetPeerId != null) {
                // Progress is capped at size-1, so three packets report 1, 2 and then 2 of 3.
                packetCount.count++
                FragmentStats.instance.reportProgress(
                    min(packetCount.count, packets.size - 1),
                    packets.size,
                    targetPeerId
                )
            }
        }
    }
}
