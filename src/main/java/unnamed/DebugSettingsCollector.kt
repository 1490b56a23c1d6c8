/*
 * Feeds the view model's debug settings state into a ChatEventHandler. The collect call returns
 * only by throwing, so the coroutine ends through cancellation or an error.
 */
package unnamed

import com.torrara.noghteha.ui.ChatViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

internal suspend fun debugSettingsCollector(model: ChatViewModel): Nothing {
    model.getDebugSettingsManager().state.collect(ChatEventHandler(model, 2))
}

/** ChatInitializer's launch block: runs [debugSettingsCollector] for model until cancelled. */
class DebugSettingsCollector(
    @JvmField val model: ChatViewModel,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { debugSettingsCollector(model) }
        // The scope argument is unused. The block starts on the caller's thread and returns the
        // suspension marker once collect suspends.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
