@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.ui.util.lerp
import kotlin.math.abs

/**
 * A slider's set-progress accessibility action (DispatchAction's semantics block; kind 1 is the
 * only kind made). The target value is clamped to the slider's range and, on a stepped slider,
 * moved to the nearest step; it reports false when that is already the value. Otherwise the value
 * goes to the slider's value-change callback (or straight into the state when it has none), then
 * the change-finished callback runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TaskRunnerCallback(private val state: SliderState, @JvmField val kind: Int) : (Float) -> Boolean {
    override fun invoke(targetValue: Float): Boolean {
        val start = state.valueRange.start
        val end = state.valueRange.endInclusive
        var newValue = targetValue.coerceIn(start, end)
        val originalValue = newValue
        if (state.steps > 0) {
            var distance = newValue
            for (i in 0..state.steps + 1) {
                val stepValue = lerp(start, end, i.toFloat() / (state.steps + 1))
                if (abs(stepValue - originalValue) <= distance) {
                    distance = abs(stepValue - originalValue)
                    newValue = stepValue
                }
            }
        }
        if (newValue == state.value) {
            return false
        }
        val onValueChange = state.onValueChange
        if (onValueChange != null) {
            onValueChange(newValue)
        } else {
            state.value = newValue
        }
        state.onValueChangeFinished?.invoke()
        return true
    }
}
