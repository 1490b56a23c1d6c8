package unnamed

import kotlinx.coroutines.delay

class ConnectionWatchTask(
    private val repository: MeshService,
    private val address: String,
    private val deviceId: String,
    private val key: String
) {
    suspend fun run() {
        var elapsed = 0L
        
        while (true) {
            val connectionState = repository.getConnectionManager().registry
            val addressConnected = connectionState.isConnected(address)
            val bothMatch = addressConnected && connectionState.isConnected(deviceId) &&
                    connectionState.keyOf(address) == key && connectionState.keyOf(deviceId) == key
            
            val stillBusy = repository.getBleManager().isBusy(address)
            
            // Keep waiting for at most 300000 ms while the address is busy
            val action = when {
                // KEEP means address and deviceId are not both connected under key: no duplicate
                // is left to release.
                !bothMatch -> WatchAction.KEEP
                // Busy polling checks elapsed before each 2000 ms sleep, so at most 150 waits (0
                // to 298000 ms).
                stillBusy && elapsed < 300000L -> WatchAction.WAIT
                else -> WatchAction.RELEASE
            }
            
            when (action) {
                WatchAction.KEEP -> return
                WatchAction.WAIT -> {
                    delay(2000L)
                    elapsed += 2000L
                }
                // RELEASE exits the loop to handleDuplicatePeer.
                WatchAction.RELEASE -> break
            }
        }
        
        repository.handleDuplicatePeer(address, key, deviceId)
    }
}
