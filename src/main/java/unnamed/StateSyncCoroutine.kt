/*
 * Runs a gauge sync block inside the store through StoreCalls.
 */
package unnamed

class StateSyncCoroutine(val store: StateStore, val handler: Gauge) {
    suspend fun run() { StoreCalls.runIn(store, GaugeSyncBlock(handler, null)) }
}
