package unnamed

import com.torrara.noghteha.ui.ChatViewModel

internal suspend fun debugSettingsCollector(model: ChatViewModel): Nothing {
    // Returns Nothing, so this collection runs until the coroutine is cancelled.
    model.getDebugSettingsManager().state.collect(ChatEventHandler(model, 2))
}
