package unnamed

import androidx.compose.foundation.pager.PagerState as PageState

class PreloadNextCoroutine(
    private val pageSource: PageState
) {
    suspend fun load() {
        // No-op on the last page: the next index must stay below pageCount.
        if (pageSource.currentPage() + 1 < pageSource.pageCount()) PageNavigation.scrollToPage(pageSource, pageSource.currentPage() + 1)
    }
}

// Joins to Compose's PagerState: the current page and page count, and the jump to a page.
private fun PageState.currentPage(): Int = currentPage

private fun PageState.pageCount(): Int = pageCount

private object PageNavigation {
    suspend fun scrollToPage(state: PageState, page: Int) = state.scrollToPage(page)
}
