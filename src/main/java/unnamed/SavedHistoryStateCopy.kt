package unnamed

/** The data-class copy of [SavedHistoryState] for Kotlin callers, with its field names. */
fun SavedHistoryState.copy(
    unavailable: Boolean = this.unavailable,
    droppedWrites: Long = this.droppedWrites,
    openGeneration: Int = this.openGeneration,
): SavedHistoryState = SavedHistoryState(openGeneration, droppedWrites, unavailable)
