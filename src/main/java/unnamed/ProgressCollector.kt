package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

// The channel the back events arrive through.
private typealias ProgressSource = ReceiveChannel<Any?>

internal fun <T> BinaryOperation<T>.progressCollector(
    flow: ConstantValue<*>,
    onBlocking: suspend (FlowPair) -> Unit
): suspend CoroutineScope.() -> Unit = {
    if (enabled) {
        // Marked once the progress flow handed to the block is collected.
        val onEnded = CollectedFlag()
        onBlocking(
            FlowPair(
                AppUtils.wrapLazy(flow.source as ProgressSource),
                CollectionMarker(onEnded, null, 1)))
        // When enabled, the block must collect the progress flow before returning, or this throws.
        if (!onEnded.collected) {
            throw IllegalStateException("You must collect the progress flow")
        }
    }
}
