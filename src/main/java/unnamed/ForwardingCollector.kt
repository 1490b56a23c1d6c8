package unnamed

/** Passes [value] on to [downstream]. */
internal suspend fun forwardValue(downstream: ItemHandler, value: Item) {
    // The value is passed on unchanged, and this suspends until handle returns.
    downstream.handle(value)
}
