package unnamed

import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.NavDestination as NavNode
import androidx.navigation.NavOptions as NavigationOptions
import androidx.navigation.Navigator as BackStackStore
import androidx.navigation.Navigator.Name as NavigatorName
import androidx.navigation.NavigatorState
import kotlinx.coroutines.flow.StateFlow

@NavigatorName("dialog")
class DialogNavigator : BackStackStore<NavNode>() {
    // The navigator's NavigatorState (Navigator.state, protected), as this copy names it.
    private fun navigatorState(): NavigatorState = state

    override fun navigate(entries: List<BackStackEntry>, navOptions: NavigationOptions?, navigatorExtras: BackStackStore.Extras?) {
        // Entries are pushed in the order given.
        entries.forEach { navigatorState().push(it) }
    }

    override fun popBackStack(popUpTo: BackStackEntry, savedState: Boolean) {
        navigatorState().pop(popUpTo, savedState)
        val backStack = navigatorState().transitions.flow.value
        // If popUpTo is absent, indexOf gives -1, so every entry is marked complete.
        val originDestinationIndex = backStack.indexOf(popUpTo)
        // Entries after the popped one are marked complete
        backStack.forEachIndexed { index, entry ->
            if (index > originDestinationIndex) {
                navigatorState().markComplete(entry)
            }
        }
    }

    override fun createDestination(): NavNode = DialogNode(this)
}

// NavigatorState under the names this copy reads: its transitionsInProgress flow as transitions.flow,
// markTransitionComplete as markComplete.
private val NavigatorState.transitions: NavigatorTransitions
    get() = NavigatorTransitions(transitionsInProgress)

private class NavigatorTransitions(val flow: StateFlow<Set<BackStackEntry>>)

private fun NavigatorState.markComplete(entry: BackStackEntry) = markTransitionComplete(entry)
