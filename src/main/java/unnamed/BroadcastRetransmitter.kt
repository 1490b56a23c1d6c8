/*
 * Sends a message's fragments over the mesh again in two more rounds, eight seconds apart, 50 at a
 * time with short pauses between batches. When the rounds end, it records stats for any sender
 * still registered under the message ID and, if a transport exists, reports the broadcast
 * finished. The class wraps the same routine as a suspend block that takes a scope.
 */
package unnamed

import com.torrara.noghteha.model.RoutedPacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Broadcasts the fragments again in two extra rounds, in batches of 50. */
internal suspend fun CoroutineScope.broadcastRetransmitter(
    messageID: String,
    fragments: ArrayList<ProtocolPacket>,
    session: FragmentManager,
) {
    val maxAdditionalRounds = 2

    for (round in 1..maxAdditionalRounds) {
        delay(8_000L)

        val remainingCount = fragments.size
        HashCombiner.appendEnd(
            StringBuilder("Broadcast retransmission round ").append(round).append("/2 for ").append(messageID).append(" ("),
            remainingCount,
            " fragments)",
            "message",
        )

        val chunks = fragments.chunked(50)
        for ((chunkIndex, chunk) in chunks.withIndex()) {
            for (packet in chunk) {
                // A round with no transport sends nothing but still waits out its delays.
                session.transport?.let { svc -> MeshService.broadcastPacket(svc.meshService, RoutedPacket(packet)) }
            }
            // With 120 fragments the chunks hold 50, 50 and 20, and 120 / 50 = 2, so pauses follow
            // chunks 0 and 1 but not the last.
            if (chunkIndex < fragments.size / 50) {
                delay(500L)
            }
        }
    }

    val totalCount = fragments.size
    // Removing the entry clears the registration, and stats are recorded only if a sender was
    // still registered.
    session.setSenders.remove(messageID)?.let { nickname ->
        FragmentStats.shared.record(nickname, totalCount, totalCount, true, null)
    }
    if (session.transport != null) {
        RssiMonitor.onBroadcastFinished(messageID, true)
    }
}

/** The two extra broadcast rounds as FragmentManager launches them: (messageID, fragments, session, completion). */
internal class BroadcastRetransmitter(
    private val messageID: String,
    private val fragments: ArrayList<ProtocolPacket>,
    private val session: FragmentManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.broadcastRetransmitter(messageID, fragments, session)
}
