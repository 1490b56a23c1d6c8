package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Starts a retrieval for [key] unless the url cache of [store] already contains it.
 */
class CacheEntryLoader(
    private val store: ConnectionManager2,
    /**
     * The key used to look up cached data in the url cache.
     */
    private val key: String)
    : suspend (CoroutineScope) -> Unit {

    /** For Java callers of the compiled lambda shape: the continuation slot comes first and is unused. */
    constructor(
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        store: ConnectionManager2,
        key: String,
    ) : this(store, key)

    override suspend fun invoke(scope: CoroutineScope) {
        // Retrieval is skipped when the key is already cached. Otherwise retrieveUntilSuccess is
        // started for it.
        if (!store.urlCache.containsKey(key)) {
            ConnectionManager2.retrieveUntilSuccess(store, key)
        }
    }
}
