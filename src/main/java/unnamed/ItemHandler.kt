package unnamed

/**
 * Takes the items handed on to it one at a time (an [ItemBuilder]'s handler, the downstream of a
 * forwarding collector); [handle] returns once the item has been dealt with.
 */
fun interface ItemHandler {
    suspend fun handle(item: Any?)
}
