/*
 * Every five seconds, scans the store's outgoing transfers and resends fragments whose backoff has
 * elapsed through the mesh service. Fragments that are too old or retried too often are dropped.
 * Each resent fragment's retries, lastSentAt and backoff are updated in place. A transfer left
 * with no fragments is removed from outgoingTransfers, outgoingAckKeys and setSenders after the
 * scan. A failure is reported first if fragments were dropped or no ack keys exist. The loop
 * checks scope before each wait and returns once it is inactive.
 */
package unnamed

import com.torrara.noghteha.model.RoutedPacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

internal suspend fun fragmentRetransmitter(
    scope: CoroutineScope,
    store: FragmentManager
) {
    if (!scope.isActive) return
    delay(5000L)
    while (true) {
        val now = System.currentTimeMillis()
        // Removals are collected here and applied after the scan, so outgoingTransfers is not
        // changed while its entries are walked.
        val completedTransfers = mutableListOf<String>()
        store.outgoingTransfers.entries.forEach { transfer ->
            val messageId = transfer.key
            val fragments = transfer.value
            val toResend = mutableListOf<Fragment>()
            val failedIndices = mutableListOf<Int>()
            fragments.forEach { entry ->
                val index = entry.key
                val fragment = entry.value
                val timeSinceLastSend = now - fragment.lastSentAt
                val timeSinceFirstSend = now - fragment.firstSentAt
                // The checks run in this order. A fragment sent first 300 000 ms ago or more is
                // dropped even during backoff. A fragment still inside its backoff is left
                // untouched, even at the retry limit. Only after that does reaching 15 retries
                // drop it.
                when {
                    timeSinceFirstSend >= 300000 -> {
                        "Fragment $index of $messageId exceeded hard timeout (${timeSinceFirstSend / 1000}s > 300s)"
                        failedIndices += index
                    }
                    timeSinceLastSend < fragment.backoff -> {
                    }
                    fragment.retries >= 15 -> {
                        "Fragment $index of $messageId exceeded max retries (${fragment.retries})"
                        failedIndices += index
                    }
                    else -> toResend += fragment
                }
            }
            val fragmentsToSend = when {
                // At most 15 fragments per transfer are resent per cycle. For example, with 20
                // due, the first 15 in iteration order go now and the other 5 keep their state for
                // a later cycle.
                toResend.size > 15 -> {
                    "Throttling retransmissions for $messageId: ${toResend.size} pending, sending 15 this cycle"
                    toResend.take(15)
                }
                else -> toResend
            }
            fragmentsToSend.forEach { fragment ->
                fragment.retries += 1
                fragment.lastSentAt = now
                // For example, backoff 1000 becomes 2000, and 20000 becomes 30000 because of the
                // cap.
                fragment.backoff = minOf((fragment.backoff * 2.0).toLong(), 30000L)
                "Retransmitting fragment ${fragment.index} of $messageId (attempt ${fragment.retries}, next backoff: ${fragment.backoff}ms)"
                // The fragment's counters are updated even when transport is null and nothing is
                // sent.
                store.transport?.let {
                    MeshService.sendRoutedPacket(
                        it.meshService,
                        RoutedPacket(fragment.packet)
                    )
                }
            }
            failedIndices.forEach { index -> fragments.remove(index) }
            if (fragments.isEmpty()) {
                val totalParts = store.outgoingAckKeys[messageId]?.size ?: 0
                // A transfer that drained with no drops and a non-empty ack key list is removed
                // without any report.
                if (failedIndices.isNotEmpty() || totalParts <= 0) {
                    "Fragment transfer $messageId failed after max retries"
                    val sender = store.setSenders.remove(messageId)
                    if (sender != null) {
                        FragmentStats.instance.reportFailure(totalParts, failedIndices.size + totalParts, sender, "Transfer failed - not all parts were delivered")
                    }
                    store.transport?.let {
                        RssiMonitor.reportTransferResult(messageId, false)
                    }
                }
                completedTransfers += messageId
            }
        }
        completedTransfers.forEach {
            store.outgoingTransfers.remove(it)
            store.outgoingAckKeys.remove(it)
            store.setSenders.remove(it)
        }
        if (!scope.isActive) return
        delay(5000L)
    }
}

/** The retry loop as FragmentManager launches it: (store, completion), the completion unused. */
internal class FragmentRetransmitter(
    private val store: FragmentManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragmentRetransmitter(scope, store)
}
