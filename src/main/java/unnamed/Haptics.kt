package unnamed

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Static holder for HapticFeedback.performHapticFeedback (mangled, not callable from Java); the
// type is the raw HapticFeedbackType value, 0 being LongPress.
object Haptics {
    @JvmStatic
    fun perform(feedback: HapticFeedback, type: Int) {
        feedback.performHapticFeedback(HapticFeedbackType(type))
    }
}
