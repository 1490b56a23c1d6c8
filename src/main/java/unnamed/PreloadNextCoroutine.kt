package unnamed

class PreloadNextCoroutine(
    private val pageSource: PageState
) {
    suspend fun load() {
        // No-op on the last page: the next index must stay below pageCount.
        if (pageSource.currentPage() + 1 < pageSource.pageCount()) PageNavigation.scrollToPage(pageSource, pageSource.currentPage() + 1)
    }
}
