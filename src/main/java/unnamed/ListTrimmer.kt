package unnamed

import androidx.compose.runtime.MutableFloatState as FloatStateHolder
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry as BackStackEntry2
import androidx.navigation.compose.ComposeNavigator
import java.util.concurrent.CancellationException

class ListTrimmer(
    private val controller: ComposeNavigator,
    private val items: MutableState<List<BackStackEntry2>>,
    private val progress: FloatStateHolder,
    private val loading: MutableState<Boolean>
) {
    suspend fun trim(action: SuspendAction) {
        var preExistingBackstackBaseEntry: BackStackEntry2? = null
        // A pop only applies when something sits below the top entry.
        if (this.items.value.size > 1) {
            this.progress.updateFloat(0.0f)
            val poppedEntry = this.items.value.lastOrNull()!!
            // The top and the entry beneath it are both marked complete before the action runs.
            this.controller.markTransitionComplete(poppedEntry)

            this.controller.markTransitionComplete(this.items.value[this.items.value.size - 2])
            preExistingBackstackBaseEntry = poppedEntry
        }
        try {
            val job = ProgressCollector(this.items, this.loading, this.progress, 8)
            action.run(job)
            // The size is checked again because the action may have changed the list.
            if (this.items.value.size > 1) {
                this.loading.value = false
                preExistingBackstackBaseEntry?.let { this.controller.pop(it, false) }
            }
        } catch (e: CancellationException) {
            if (this.items.value.size > 1) this.loading.value = false
        }
    }
}

/** The navigator's popBackStack, under the name ListTrimmer calls it by. */
private fun ComposeNavigator.pop(popUpTo: BackStackEntry2, savedState: Boolean) = popBackStack(popUpTo, savedState)

/**
 * Readies an entry for the back transition (the navigator's prepareForTransition, which NavHost
 * calls on the top entry and the one beneath it when a predictive back starts).
 */
private fun ComposeNavigator.markTransitionComplete(entry: BackStackEntry2) = prepareForTransition(entry)

/** Sets the back progress. */
private fun FloatStateHolder.updateFloat(value: Float) {
    floatValue = value
}
