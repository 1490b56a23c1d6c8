package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide Nostr client over the relay manager; NostrModule creates the single instance under
 * lock. stateFlow is true while a relay is connected (ConnectionStateMonitor), diskEditor holds
 * the npub it receives gift wraps for; RelayUtils.shutdown takes both back and cancels the client's jobs.
 */
class NostrClient(@JvmField val relayManager: ConnectionManager2) {
    /** Where the client's relay work runs. */
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher + relayManager.scopeContext)

    @JvmField
    val stateFlow = MutableStateFlow(false)

    @JvmField
    val diskEditor = MutableStateFlow<String?>(null)

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: NostrClient? = null

        /** The shared client, made on relayManager when there is none yet. */
        @JvmStatic
        fun getInstance(relayManager: ConnectionManager2): NostrClient {
            instance?.let { return it }
            synchronized(lock) {
                return instance ?: NostrClient(relayManager).also { instance = it }
            }
        }
    }
}
