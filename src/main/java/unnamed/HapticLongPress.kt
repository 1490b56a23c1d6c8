package unnamed

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.torrara.noghteha.model.NoghtehaMessage

/** Long press on a message bubble: a long-press buzz, then the message goes to onLongClick (the message actions). */
class HapticLongPress(
    @JvmField val haptics: HapticFeedback,
    @JvmField val onLongClick: ((Any?) -> Any?)?,
    @JvmField val message: NoghtehaMessage,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        onLongClick?.invoke(message)
    }
}
