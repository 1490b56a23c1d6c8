@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.foundation.lazy.LazyListState as ConnectionScope
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import kotlin.Float as FloatCell

public final class SheetStateCollector(
    private final val store: SheetState,
    private final val pager: ConnectionScope
) {
    public suspend fun run() {
        val targetState = SheetValue.Expanded
        val effect = store.draggableState
        androidx.compose.material3.internal.b.c(effect, targetState, (effect.velocity as FloatCell).floatValue())
        val data = pager
        // Last index is itemCount - 1, so 5 items scroll to index 4; with no items this stays at 0.
        val nextPage = (data.layoutInfo().itemCount - 1).coerceAtLeast(0)
        ConnectionScope.scrollToItem(data, nextPage)
    }
}

// Joins to material3's SheetState (its anchored-draggable state and that state's last velocity) and
// to Compose's LazyListState (its layout info and the jump to an item).
private val SheetState.draggableState: AnchoredDraggableState<SheetValue> get() = anchoredDraggableState

private val AnchoredDraggableState<SheetValue>.velocity: Any get() = lastVelocity

private fun FloatCell.floatValue(): FloatCell = this

private fun ConnectionScope.layoutInfo() = layoutInfo

private val LazyListLayoutInfo.itemCount: Int get() = totalItemsCount

private suspend fun ConnectionScope.Companion.scrollToItem(state: ConnectionScope, index: Int) = state.scrollToItem(index)
