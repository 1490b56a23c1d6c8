package unnamed

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a predictive-back gesture's events for ListTrimmer (navigation-compose NavHost's back
 * handler): while an entry sits below the top one, each event marks the back as in progress
 * ([loading]) and moves [progress] to the gesture's progress. [kind] is the lambda number it is
 * built with.
 */
class ProgressCollector(
    private val items: MutableState<List<NavBackStackEntry>>,
    private val loading: MutableState<Boolean>,
    private val progress: MutableFloatState,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (items.value.size > 1) {
            loading.value = true
            progress.floatValue = (value as BackEventCompat).progress
        }
    }
}
