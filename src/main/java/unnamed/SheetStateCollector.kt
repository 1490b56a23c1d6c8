package unnamed

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

public final class SheetStateCollector(
    private final val store: SheetState,
    private final val pager: ConnectionScope
) {
    public suspend fun run() {
        val targetState = SheetValue.Expanded
        val effect = store.draggableState
        androidx.compose.material3.internal.b.c(effect, targetState, (effect.velocity as FloatCell).floatValue())
        val data = pager
        // Last index is itemCount - 1, so 5 items scroll to index 4; with no items this is -1.
        val nextPage = data.layoutInfo().itemCount - 1
        ConnectionScope.scrollToItem(data, nextPage)
    }
}
