/*
 * Builds foundation's LazyListMeasureResult from a Java caller's measure pass. The child
 * constraints arrive as a packed Long and are wrapped back in Constraints. The suppressions let
 * this file reach the internal result and measured-item types and expose them in a public
 * signature.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

// Joins Java callers to foundation's lazy-list internals whose constructors take value classes
// (Java cannot call them): the child constraints come as the raw Long.
object LazyListJoins {
    /**
     * Constraints(childConstraints) reuses the same bits, so the Long must come from a Constraints
     * value's packed form, not from a plain pixel size. All other arguments are handed over
     * unchanged, in constructor order.
     */
    @JvmStatic
    fun measureResult(
        firstVisibleItem: LazyListMeasuredItem?,
        firstVisibleItemScrollOffset: Int,
        canScrollForward: Boolean,
        consumedScroll: Float,
        measureResult: MeasureResult,
        scrollBackAmount: Float,
        remeasureNeeded: Boolean,
        coroutineScope: CoroutineScope,
        density: Density,
        childConstraints: Long,
        visibleItemsInfo: List<LazyListMeasuredItem>,
        viewportStartOffset: Int,
        viewportEndOffset: Int,
        totalItemsCount: Int,
        reverseLayout: Boolean,
        orientation: Orientation,
        afterContentPadding: Int,
        mainAxisItemSpacing: Int,
    ): LazyListMeasureResult = LazyListMeasureResult(
        firstVisibleItem, firstVisibleItemScrollOffset, canScrollForward, consumedScroll, measureResult,
        scrollBackAmount, remeasureNeeded, coroutineScope, density, Constraints(childConstraints),
        visibleItemsInfo, viewportStartOffset, viewportEndOffset, totalItemsCount, reverseLayout,
        orientation, afterContentPadding, mainAxisItemSpacing,
    )
}
