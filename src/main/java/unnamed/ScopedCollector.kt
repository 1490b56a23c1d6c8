// ChildCancelledException is kotlinx's internal "cancelled by the flow itself" cause.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch

/**
 * Collects the upstream of a latest-value transform: each value cancels (and waits for) the
 * transform still running for the previous one, then starts the transform for this value in
 * [scope]. [running] keeps the running transform's job; [kind] is the tag its maker gives it.
 */
internal class ScopedCollector(
    private val running: ResultHolder<Job>,
    private val scope: CoroutineScope,
    private val owner: SuspendFlowCollector,
    private val collector: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        running.value?.let {
            it.cancel(ChildCancelledException())
            it.join()
        }
        // Started undispatched, so the transform runs up to its first suspension before the next
        // value is taken.
        running.value = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            (owner.action as suspend FlowCollector<Any?>.(Any?) -> Unit).invoke(collector, value)
        }
    }
}
