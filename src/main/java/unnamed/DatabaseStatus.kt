package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * State of the saved message history as the UI shows it: whether the database key is unusable,
 * how many buffered writes were dropped, and how many times the database has been opened.
 */
object DatabaseStatus {
    @JvmField
    val state: MutableStateFlow<SavedHistoryState> = MutableStateFlow(SavedHistoryState(0, 0L, false))

    /** After a wipe: the key is usable again and no writes are counted as dropped; the open count stays. */
    @JvmStatic
    fun reset() {
        state.update { SavedHistoryState(it.openGeneration, 0L, false) }
    }
}
