/*
 * Moves host.target to index with a single moveTo call.
 */
package unnamed

suspend fun delayedRefresh(host: IndexedHost, index: Int) {
    host.target.moveTo(index)
}
