@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.SheetState as SheetConfig
import androidx.compose.material3.SheetValue as ExpansionState
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors

// Settles to the partially expanded state when it has an anchor, else to the expanded state.
suspend fun expandedStateSuspend(config: SheetConfig) {
    val anchors = config.anchorSource.currentAnchors()
    val partial = ExpansionState.PartiallyExpanded
    // Only the presence of the key counts; the position stored for PartiallyExpanded is not
    // checked.
    val target = if ((anchors.positions as Map<*, *>).containsKey(partial)) partial else ExpansionState.Expanded
    SheetConfig.settle(config, target)
}

// Joins to material3's SheetState: its draggable state, that state's anchors, and the animated settle.
private val SheetConfig.anchorSource: AnchoredDraggableState<ExpansionState> get() = anchoredDraggableState

private fun AnchoredDraggableState<ExpansionState>.currentAnchors(): DraggableAnchors<ExpansionState> = anchors

/** Each sheet value that has an anchor, with its position. */
private val DraggableAnchors<ExpansionState>.positions: Map<ExpansionState, Float>
    get() = ExpansionState.entries.filter { hasAnchorFor(it) }.associateWith { positionOf(it) }

private suspend fun SheetConfig.Companion.settle(config: SheetConfig, target: ExpansionState) = config.animateTo(target)
