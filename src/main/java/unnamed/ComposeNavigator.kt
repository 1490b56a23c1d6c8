package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.navigation.NavOptions

@NavigatorName("composable")
class ComposeNavigator : BackStackStore() {

    val isPopping = MutableStateFlow(false)

    override fun createDestination(): BackStackEntryState {
        return ComposeDestination(this, DestinationContent.DEFAULT)
    }

    /**
     * For each new entry, the current top entry and then the new one are added to
     * transitionsInProgress before it is pushed. isPopping is cleared once after all entries.
     */
    override fun navigate(entries: List<BackStackEntry2>, navOptions: NavOptions) {
        for (entry in entries) {
            val state = currentState()
            val transitions = state.transitionsInProgress
            val backStack = state.backStack

            // Skip entries that are already transitioning and already on the back stack
            val alreadyPresent = transitions.value.any { it === entry } &&
                    backStack.delegate.value.any { it === entry }

            if (!alreadyPresent) {
                val currentEntry = backStack.delegate.value.lastOrNull()
                if (currentEntry != null) {
                    transitions.value += currentEntry
                }

                transitions.value += entry
                state.push(entry)
            }
        }
        isPopping.value = false
    }

    override fun popBackStack(popUpTo: BackStackEntry2, savedState: Boolean) {
        val state = currentState()
        state.popped(popUpTo, savedState)
        // isPopping is set only after the state has popped.
        isPopping.value = true
    }

    fun markTransitionComplete(entry: BackStackEntry2) {
        val state = currentState()
        // The entry is added to transitions before the back-stack check, so it stays recorded even
        // if the check throws. Its lifecycle is then capped at STARTED.
        state.transitionsInProgress.value += entry
        val controller = state.owner.controller
        check(controller.backStack.contains(entry)) {
            "Cannot transition entry that is not in the back stack"
        }
        entry.setMaxLifecycle(LifecycleState.STARTED)
    }
}
