// NO_VALUE is kotlinx's internal "no initial value" marker.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.NO_VALUE

/**
 * Runs one sharing command: START collects the upstream into the shared flow, STOP only lets the
 * running collection be cancelled, STOP_AND_RESET_REPLAY_CACHE also clears the replay cache (or
 * puts the initial value back when there is one).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CommandHandler(
    val upstream: Flow<Any?>,
    val shared: MutableSharedFlow<Any?>,
    val initialValue: Any?,
    val completion: Continuation<Any?>?,
) : suspend (SharingCommand) -> Unit {
    override suspend fun invoke(command: SharingCommand) {
        when (command) {
            SharingCommand.START -> upstream.collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                if (initialValue === NO_VALUE) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue)
                }
            }
        }
    }
}
