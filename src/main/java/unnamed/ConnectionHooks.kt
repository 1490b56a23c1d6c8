package unnamed

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Counters the GATT server bumps for the debug status: inbound connection attempts from new
 * devices and when the last one came.
 */
object ConnectionHooks {
    @JvmField val inboundConnections = AtomicInteger(0)
    @JvmField val lastInboundAt = AtomicLong(0L)

    fun onInboundConnection() {
        inboundConnections.incrementAndGet()
        lastInboundAt.set(SystemClock.elapsedRealtime())
    }
}
