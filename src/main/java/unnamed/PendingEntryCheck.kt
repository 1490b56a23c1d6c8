/*
 * Returns true when the favorites service already holds an entry for the hash; otherwise it defers
 * to the optional fallback check, or returns false when there is none.
 */
package unnamed

internal class PendingEntryCheck(
    private val store: MessageHandler,
    private val hash: ByteArray,
    private val fallbackCheck: RssiMonitor?
) {
    suspend fun check(key: String): Boolean {
        if (store.favoritesService.findByHash(hash) != null) {
            return true
        }
        return fallbackCheck?.check(key) ?: false
    }
}
