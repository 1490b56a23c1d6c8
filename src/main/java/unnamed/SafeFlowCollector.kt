/*
 * Forwards each emitted value straight to the downstream collector. collectWithRetry runs the
 * block against a kotlinx SafeCollector built over that downstream and the current coroutine
 * context, and releases its intercepted continuation even when the block throws. When the
 * downstream is itself a SafeFlowCollector, its collectWithRetry runs next, so a chain of these
 * collectors is run link by link.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/** kotlinx's SafeCollector: checks the context emissions come from; its intercepted continuation is released after use. */
internal typealias FlowHolder = SafeCollector<Any?>

class SafeFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val block: suspend (FlowHolder) -> Unit
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }

    suspend fun collectWithRetry() {
        val safe = FlowHolder(downstream, coroutineContext)
        try {
            block(safe)
        } finally {
            safe.releaseIntercepted()
        }

        if (downstream is SafeFlowCollector) {
            downstream.collectWithRetry()
        }
    }
}
