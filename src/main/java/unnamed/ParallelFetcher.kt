/*
 * Combines the latest values from several concurrent fetchers. One child is launched per index,
 * and each sends indexed results to a shared channel. The loop stores each value in its slot,
 * drains whatever is already queued, and after each batch hands the array to the collector with
 * the sink. Nothing is passed on until every slot has been filled at least once. The loop ends
 * when the channel closes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import unnamed.CombineSupport as MediaUtils
import unnamed.CombineSupport as PaddingModifier
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicInteger

class ParallelFetcher(
    private val sink: FlowCollector<Any?>,
    private val valueSupplier: ValueSupplier,
    private val collector: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val fetchers: Array<SuspendAction>
) {
    suspend fun run(scope: CoroutineScope) {
        val size = fetchers.size
        // With no fetchers, nothing is launched and nothing is emitted.
        if (size == 0) return

        val left = size

        val emptySlot = PaddingModifier.EMPTY_SLOT
        val current = arrayOfNulls<Any>(size)
        // EMPTY_SLOT marks a fetcher that has not reported yet, so a real null value still counts
        // as reported.
        current.fill(emptySlot, 0, size)

        val channel = MediaUtils.createChannel(size)

        val received = AtomicInteger(size)

        for (k in 0 until size) {
            CoroutineLauncher.launch(scope, null, null, FetchChild(fetchers, k, received, channel, null))
        }

        val generation = ByteArray(size)
        var currentGeneration: Byte = 1
        var remain = left
        while (true) {
            // First batch: wait for at least one item
            val firstResult = channel.receiveCatching().getOrNull() ?: break
            var result: IndexedResult? = firstResult
            // Example: queued results for indices 0, 1 and 0 write slots 0 and 1, then the second
            // 0 overwrites slot 0 and ends the batch without reading further.
            while (result != null) {
                val idx = result.index
                val prev = current[idx]
                current[idx] = result.value

                // Only decrement when we overwrite the initial empty slot
                if (prev === emptySlot) {
                    remain--
                }

                // Avoid redundant emits if multiple results for same index in this generation
                if (generation[idx] != currentGeneration) {
                    generation[idx] = currentGeneration
                    result = channel.tryReceive().getOrNull()
                } else {
                    break
                }
            }

            // Emit when all tasks have reported at least once
            if (remain == 0) {
                // If the supplier gives an array, current is copied into it so later batches do
                // not change what the collector received; otherwise the live array is passed.
                val snap = valueSupplier.get2()
                if (snap == null) {
                    collector(sink, current)
                } else {
                    System.arraycopy(current, 0, snap, 0, size)
                    collector(sink, snap as Array<Any?>)
                }
            }
            // The next batch uses a new mark, so each index may be taken once more.
            currentGeneration++
        }
    }
}
