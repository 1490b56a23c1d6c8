/*
 * Builds a flow block that snapshots the store's cache entries under its mutex, then emits that
 * snapshot outside the lock.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal fun <T : Any> snapshotSender(callback: Callback<T>): suspend FlowCollector<Any>.() -> Unit = {
    val store = callback.store
    val snapshot = store.mutex.withLock { store.cache.entries.snapshot() }
    emit(LoadStateUpdate(snapshot, null))
}
