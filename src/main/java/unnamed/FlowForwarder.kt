package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowForwarder(
    private val target: Emitter,
    private val item: ShowEffectRemover
) {
    suspend fun forward(scope: CoroutineScope) {
        // Sends the same stored item unchanged on every call.
        target.emit(item)
    }
}
