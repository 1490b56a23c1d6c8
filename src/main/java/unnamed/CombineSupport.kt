@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/*
 * kotlinx.coroutines' combine internals (combineInternal), under the names ParallelFetcher uses.
 */

/** A source's value with the index of the source it came from. */
typealias IndexedResult = IndexedValue<Any?>

/** The symbol and channel combine works with. */
object CombineSupport {
    /** Marks a slot no source has filled yet (kotlinx's UNINITIALIZED). */
    @JvmField
    val EMPTY_SLOT: Any = kotlinx.coroutines.flow.internal.UNINITIALIZED

    /** The channel all sources send their indexed values into, buffering [size] of them. */
    fun createChannel(size: Int): Channel<IndexedResult> = Channel(size)
}

/**
 * Collects source [index] of [flows] into [channel], yielding after each value so the other sources
 * get their turn; the last source to finish closes the channel ([nonClosed] counts the running
 * ones). Written in the compiled suspend-lambda shape it is launched with.
 */
class FetchChild(
    private val flows: Array<SuspendAction>,
    private val index: Int,
    private val nonClosed: AtomicInteger,
    private val channel: SendChannel<IndexedResult>,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = {
        try {
            flows[index].run(FlowCollector<Any?> { value ->
                channel.send(IndexedValue(index, value))
                yield()
            })
        } finally {
            if (nonClosed.decrementAndGet() == 0) channel.close()
        }
    }

    // A suspend lambda is a Function2 over (receiver, continuation) on the JVM.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
