package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** A language option's click on the first-start screen: option 0 picks English, 1 Persian. */
class SelectLanguageAction(
    private val haptics: HapticFeedback,
    private val languageState: MutableState<AppLanguage?>,
    private val option: Int,
) : () -> Unit {
    override fun invoke() {
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        languageState.value = if (option == 1) AppLanguage.PERSIAN else AppLanguage.ENGLISH
    }
}

/**
 * The first-start screen's Continue button (kind 8): with a language picked and nothing applying
 * yet, it marks the choice as applying; the screen then hands the language on.
 */
class ClickAction(
    private val haptics: HapticFeedback,
    private val languageState: MutableState<AppLanguage?>,
    private val applying: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (languageState.value != null && !applying.value) {
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            applying.value = true
        }
    }
}
