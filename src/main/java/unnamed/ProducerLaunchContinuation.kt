/*
 * Creates a holder set to the UNSET marker, then runs the action with a collector that wraps the
 * holder, the block and this flow collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ReduceAccumulator as PaddingModifier
import unnamed.ReduceAccumulator as ValueHolder
import unnamed.ReduceCollector as Action

suspend fun FlowCollector<Any>.runProducerLaunch(
    action: SuspendAction,
    block: Function3<Any?, Any?, Any?, Any?>,
) {
    // Starts out holding the "no value yet" marker.
    val holder = ValueHolder()
    holder.value = PaddingModifier.UNSET
    action.run(Action(holder, block, this))
}
