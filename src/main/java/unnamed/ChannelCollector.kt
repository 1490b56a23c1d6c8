/*
 * Collects the coordinator's state source through a TransformedFlow and forwards values to the
 * collector via a CountingListener whose counter starts at Int.MIN_VALUE.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ChannelCollector(private val coordinator: PermissionCoordinator) {
    suspend fun collect(collector: FlowCollector<Int>) {
        val attempt = SerializableCounter()
        attempt.count = Int.MIN_VALUE
        val source = coordinator.stateSource as StateSource
        val flow = TransformedFlow(source, FlowStepLambda(2, null), 2)
        flow.collect(CountingListener(attempt, collector))
    }
}
