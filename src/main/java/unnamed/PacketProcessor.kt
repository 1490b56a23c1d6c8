package unnamed

import android.util.Log
import kotlinx.coroutines.launch

/**
 * The packet processor of the announce handler (PeerAnnounceCoroutine.kt): the session delegate
 * that the mesh service's SessionManager hands each received packet.
 */
typealias PacketProcessor = MeshSessionDelegate

/** What a proven peer ID rotation did to the link it arrived on (the announce rotation gate). */
enum class RebindResult {
    /** The link now maps to the rotated peer ID. */
    REBOUND,
    /** Another link already maps the rotated peer ID; the link keeps its old peer. */
    INCUMBENT_KEPT,
    /** The link no longer maps the peer the announce was checked against; nothing changes. */
    STALE,
}

object BluetoothConstants {
    /**
     * How long a duplicate link with an active fast link is left before its release is tried
     * once more (a fast link transfer is given this long to end).
     */
    const val DUPLICATE_RELEASE_DELAY_MS = 30_000L
}

/** Announce handler log lines, under the packet processor's tag. */
internal fun logInfo(message: String) {
    Log.i("PacketProcessor", message)
}

internal fun logWarn(message: String) {
    Log.w("PacketProcessor", message)
}

internal fun logError(message: String) = logError("PacketProcessor", message)

/** A fast link is open or being set up over the Bluetooth address, so its GATT link must stay. */
fun FastLinkManager.hasBoundLink(address: String): Boolean = hasLinkFor(address)

/** The courier carries mail for a newly connected neighbour (it becomes a courier peer). */
fun KeyStore2.addContact(peerID: String) = scheduleRetry(peerID)

/** The neighbour under this peer ID is gone (it rotated away): the courier forgets it. */
fun KeyStore2.removeContact(peerID: String) = forgetPeer(peerID)

/** Marks the peer as directly connected to us (or not). */
fun PeerManager.setDirect(peerID: String, direct: Boolean) = setPeerFlag(peerID, direct)

/** The gossip sync's record of a received packet. */
fun SyncClient.track(packet: ProtocolPacket) = trackPacket(packet)

/** A newly bound peer gets what we hold for sync, off the packet thread on the sync scope. */
fun SyncClient.scheduleInitialSyncToPeer(peerID: String) {
    scope.launch { syncPeer(peerID) }
}
