package unnamed

import kotlinx.coroutines.delay

/**
 * Waits half a second, then drops [key] from the handler's tracking state.
 */
internal class DelayedKeyRemoval(private val store: TrackedKeys, private val key: String) {
        suspend fun run() {
                // If cancelled during this wait, the key stays tracked in both places.
                delay(500)
                store.keyTracker.release(key)
                store.pendingKeys.remove(key)
        }
}
