package unnamed

import com.torrara.noghteha.ui.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/** Collects the debug settings state for as long as the calling scope is active. */
internal fun debugSettingsObserver(viewModel: ChatViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.debugSettingsManager.debugState.collect(ChatEventHandler(viewModel, 3))
}
