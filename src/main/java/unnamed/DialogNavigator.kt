package unnamed

@NavigatorName("dialog")
class DialogNavigator : BackStackStore() {
    override fun navigate(entries: List<BackStackEntry>, navOptions: NavigationOptions?) {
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
