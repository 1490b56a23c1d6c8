package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The scope block of AnimatedFloatState.scroll: runs [block] on the state's reporter under its
 * mutator mutex at [priority], with isActive set while the block runs. [completion] is the
 * compiled lambda's continuation slot (callers pass null).
 */
class GuardedCollector(
    private val state: AnimatedFloatState,
    private val priority: MutatePriority,
    private val block: suspend ScrollScope.() -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val active = state.isActive as androidx.compose.runtime.MutableState<Boolean>
        state.queue.mutateWith(state.reporter, priority) {
            active.value = true
            try {
                block()
            } finally {
                active.value = false
            }
        }
    }
}
