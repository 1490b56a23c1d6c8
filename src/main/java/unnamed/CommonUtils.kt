package unnamed

import android.text.TextPaint
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRect
import com.google.crypto.tink.CryptoFormat
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

/**
 * Static holder: kotlinx.coroutines scope calls (CoroutineScope(), coroutineScope, isActive, cancel,
 * MutableSharedFlow(), MainScope()), Result.throwOnFailure, checkRadix, hexAddress, and Compose's
 * TextPaint alpha, Rect conversion and hit-test distance reads, and Tink's raw key prefix.
 */
object CommonUtils {
    /** Tink's CryptoFormat.RAW_PREFIX: the empty prefix raw keyset entries are found under. */
    @JvmField
    val emptyBytes: ByteArray = CryptoFormat.RAW_PREFIX

    /** CoroutineScope(context): a Job is added when the context has none. */
    @JvmStatic
    fun wrapIfMissing(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun withJob(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun containsJob(context: CoroutineContext): Boolean = context[Job] != null

    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    /** value > 0 (also Duration.isPositive on a Duration's raw value). */
    @JvmStatic
    fun isPositive(value: Long): Boolean = value > 0

    @JvmStatic
    fun cancelScope(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** A scope of its own on the main thread, for work left after the owner's scope is cancelled. */
    @JvmStatic
    fun createCurrent(): CoroutineScope = MainScope()

    /**
     * MutableSharedFlow$default: mask bit 1 defaults replay to 0, bit 2 extraBufferCapacity to 0,
     * bit 4 onBufferOverflow to SUSPEND.
     */
    @JvmStatic
    fun l(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): MutableSharedFlow<Any?> =
        MutableSharedFlow(
            if (mask and 1 != 0) 0 else replay,
            if (mask and 2 != 0) 0 else extraBufferCapacity,
            if (mask and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow
        )

    @JvmStatic
    fun createSharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow): MutableSharedFlow<Any?> =
        MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)

    @JvmStatic
    suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)

    @JvmStatic
    suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)

    @JvmStatic
    suspend fun <R> runCollector(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)

    @JvmStatic
    suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)

    /**
     * coroutineScope(block) for a hand-written state machine that passes its own frame: returns
     * COROUTINE_SUSPENDED or the result, and the frame is resumed when the scope completes.
     */
    @JvmStatic
    @JvmName("runInScopeWithFrame")
    @Suppress("UNCHECKED_CAST")
    fun runInScope(block: Function2<*, *, *>, frame: Continuation<*>): Any? {
        val scoped = block as suspend CoroutineScope.() -> Any?
        val call: suspend () -> Any? = { kotlinx.coroutines.coroutineScope(scoped) }
        return call.startCoroutineUninterceptedOrReturn(frame as Continuation<Any?>)
    }

    /** Result.throwOnFailure on a resumed coroutine's raw result: throws when it holds a failure. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        Result.success(result).getOrThrow()
    }

    /** checkRadix(radix) as Char/String.toInt(radix) does before parsing. */
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
            throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
        }
        return radix
    }

    @JvmStatic
    fun v(radix: Int): Int = checkRadix(radix)

    /** The hexAddress kotlinx.coroutines prints in toString: the identity hash code in hex. */
    @JvmStatic
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))

    /** Compose's TextPaint alpha: NaN leaves the paint alone, else alpha in 0..1 scaled to 0..255. */
    @JvmStatic
    fun setAlpha(textPaint: TextPaint, alpha: Float) {
        if (!alpha.isNaN()) {
            textPaint.alpha = Math.round(alpha.coerceIn(0f, 1f) * 255)
        }
    }

    @JvmStatic
    fun toRect(rect: Rect): android.graphics.Rect = rect.toAndroidRect()

    // A hit test's packed distance and flags: the distance's float bits in the high 32 bits, bit 0
    // set when the hit is in a layer, bit 1 when it is only in the expanded touch area.
    @JvmStatic
    fun hitDistance(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())

    @JvmStatic
    fun isInLayer(packed: Long): Boolean = (packed and 1L) != 0L

    @JvmStatic
    fun isInExpandedArea(packed: Long): Boolean = (packed and 2L) != 0L

    /** A centered progress indicator: the checking, permission-requesting and initializing routes. */
    @JvmStatic
    @Composable
    fun LoadingIndicator(modifier: Modifier) {
        Box(modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /**
     * The courier probe's set of ids (MessageRelay.sendProbe): each salted id hashed as
     * MessageRelay.runProbe does (first 8 bytes of SHA-256, sign bit cleared, modulo the
     * modulus), sorted, and the gaps Rice-coded. The modulus is sized for [capacity] entries at
     * [falsePositiveRate]; values that do not fit a courier frame (440 bytes) are left out.
     */
    @JvmStatic
    fun buildBloomFilter(items: List<*>, capacity: Int, falsePositiveRate: Double): ProbeFilter {
        val modulus = (capacity.coerceAtLeast(1) * Math.ceil(1.0 / falsePositiveRate)).toLong()
        val values = items.map { item ->
            val digest = java.security.MessageDigest.getInstance("SHA-256").digest(item as ByteArray)
            var value = 0L
            for (i in 0 until 8) value = (value shl 8) or (digest[i].toLong() and 0xffL)
            (value and Long.MAX_VALUE) % modulus
        }.distinct().sorted()
        var count = values.size
        while (true) {
            val bits = riceEncode(values.subList(0, count), riceParameter(modulus, count))
            if (bits.size <= 440 || count == 0) return ProbeFilter(count, modulus, bits)
            count = count * 9 / 10
        }
    }

    /** The ascending values of a filter that [buildBloomFilter] coded; a damaged filter gives what decoded before the damage. */
    @JvmStatic
    fun decodeGolombList(count: Int, modulus: Long, bits: ByteArray): LongArray {
        val k = riceParameter(modulus, count)
        val out = LongArray(count)
        var position = 0L
        val total = bits.size * 8L
        fun bit(): Int {
            if (position >= total) throw IndexOutOfBoundsException()
            val b = (bits[(position ushr 3).toInt()].toInt() shr (7 - (position and 7).toInt())) and 1
            position++
            return b
        }
        var previous = 0L
        var decoded = 0
        try {
            for (i in 0 until count) {
                var quotient = 0L
                while (bit() == 1) quotient++
                var remainder = 0L
                for (j in 0 until k) remainder = (remainder shl 1) or bit().toLong()
                previous += (quotient shl k) or remainder
                out[i] = previous
                decoded++
            }
        } catch (e: IndexOutOfBoundsException) {
            return out.copyOf(decoded)
        }
        return out
    }

    private fun riceParameter(modulus: Long, count: Int): Int {
        val gap = modulus / count.coerceAtLeast(1)
        return if (gap <= 1) 0 else 63 - java.lang.Long.numberOfLeadingZeros(gap)
    }

    private fun riceEncode(values: List<Long>, k: Int): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var current = 0
        var used = 0
        fun put(b: Int) {
            current = (current shl 1) or b
            if (++used == 8) { out.write(current); current = 0; used = 0 }
        }
        var previous = 0L
        for (value in values) {
            val gap = value - previous
            previous = value
            repeat((gap ushr k).toInt()) { put(1) }
            put(0)
            for (j in k - 1 downTo 0) put(((gap ushr j) and 1L).toInt())
        }
        if (used > 0) out.write(current shl (8 - used))
        return out.toByteArray()
    }
}
