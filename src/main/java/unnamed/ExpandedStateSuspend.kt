package unnamed

// Settles to the partially expanded state when it has an anchor, else to the expanded state.
suspend fun expandedStateSuspend(config: SheetConfig) {
    val anchors = config.anchorSource.currentAnchors()
    val partial = ExpansionState.PartiallyExpanded
    // Only the presence of the key counts; the position stored for PartiallyExpanded is not
    // checked.
    val target = if ((anchors.positions as Map<*, *>).containsKey(partial)) partial else ExpansionState.Expanded
    SheetConfig.settle(config, target)
}
