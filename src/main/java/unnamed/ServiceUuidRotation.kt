package unnamed

import android.content.Context
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

/**
 * The BLE service UUID the mesh advertises and scans for. With rotation on, the UUID changes
 * every 15-minute period: every device derives the same UUID for a period from the fixed service
 * UUID and the period number, so peers still find each other while an observer cannot follow one
 * fixed UUID. Each device rotates at its own offset into the period, so scanners look for the
 * previous, current and next period's UUIDs.
 */
object ServiceUuidRotation {
    const val PERIOD_MS = 900_000L

    @JvmField @Volatile var rotationEnabled: Boolean = true

    /** This device's shift of its rotation moment into the period (0 until initialize). */
    @JvmField @Volatile var periodOffsetMs: Long = 0L
    val offset: Long get() = periodOffsetMs

    /** Set by the scanner's rotation loop before it restarts the scan. */
    @JvmField @Volatile var rotationMode: Int = 0

    private val random = SecureRandom()

    @JvmStatic
    fun initialize(context: Context) {
        periodOffsetMs = Math.floorMod(random.nextLong(), PERIOD_MS)
        Logger.d("OPSEC: service UUID rotation ${if (rotationEnabled) "on" else "off"}, offset ${periodOffsetMs / 1000}s")
    }

    @JvmStatic
    fun staticUuid(): UUID = BleUuids.serviceUuid

    /** The service UUID of a period: SHA-256 of the fixed UUID and the period, as a version-4 UUID. */
    @JvmStatic
    fun uuidForPeriod(period: Long): UUID {
        val base = staticUuid()
        val input = ByteBuffer.allocate(24)
            .putLong(base.mostSignificantBits)
            .putLong(base.leastSignificantBits)
            .putLong(period)
            .array()
        val hash = MessageDigest.getInstance("SHA-256").digest(input)
        hash[6] = ((hash[6].toInt() and 0x0f) or 0x40).toByte()
        hash[8] = ((hash[8].toInt() and 0x3f) or 0x80).toByte()
        val buffer = ByteBuffer.wrap(hash, 0, 16)
        return UUID(buffer.long, buffer.long)
    }

    /** The UUID to advertise now. */
    @JvmStatic
    fun currentUuid(): UUID =
        if (!rotationEnabled) staticUuid() else uuidForPeriod(System.currentTimeMillis() / PERIOD_MS)

    /** The UUIDs to scan for now: the fixed one without rotation, else the neighbouring periods. */
    @JvmStatic
    fun currentUuids(): List<UUID> {
        if (!rotationEnabled) return listOf(staticUuid())
        val period = System.currentTimeMillis() / PERIOD_MS
        return listOf(uuidForPeriod(period - 1), uuidForPeriod(period), uuidForPeriod(period + 1))
    }
}
