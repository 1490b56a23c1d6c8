package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The sink SinkBlockContinuation hands its block: the dispatcher it was made with and the context of
 * the scope it runs for (a fresh one each run).
 */
class ChannelSink<T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val context: CoroutineContext,
)
