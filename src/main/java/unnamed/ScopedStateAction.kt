package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A pager's page action for accessibility (ActionsBlock): kinds 0 and 2 (page up, page left) go
 * one page back, kinds 1 and 3 (page down, page right) one page forward. It reports false, and
 * does nothing, when the pager cannot scroll that way; else it animates to the page in scope.
 */
class ScopedStateAction(
    private val state: PagerState,
    private val scope: CoroutineScope,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val forward = kind == 1 || kind == 3
        if (forward) {
            if (!state.canScrollForward) {
                return false
            }
            scope.launch {
                // The page count may have shrunk by the time this runs.
                if (state.currentPage + 1 < state.pageCount) {
                    state.animateScrollToPage(state.currentPage + 1)
                }
            }
        } else {
            if (!state.canScrollBackward) {
                return false
            }
            scope.launch {
                if (state.currentPage - 1 >= 0) {
                    state.animateScrollToPage(state.currentPage - 1)
                }
            }
        }
        return true
    }
}
