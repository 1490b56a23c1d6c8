/*
 * Connects through the connection manager unless the monitor's mode is OFF, in which case it
 * returns that mode.
 */
package unnamed

import unnamed.AppInitializer2 as ConnectionMonitor

class ConnectionStateCollector(private val connection: ConnectionManager2) {
    suspend fun run(): Any? {
        val mode = ConnectionMonitor.status.value.mode
        if (mode == ConnectionMode.OFF) return mode
        return connection.connect()
    }
}
