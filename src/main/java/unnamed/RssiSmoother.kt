/*
 * While the coroutine is active, samples rssi once per frame, clamped to 0..1, into the proximity
 * ring buffer of offset slots, and counts the samples in proximityChangeCount. offset must be
 * non-zero, or the modulo throws.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.smoothRssi(
    proximity: FloatArray,
    offset: Int,
    rssi: MutableState<Float>,
    index: MutableIntState,
    proximityChangeCount: MutableIntState,
) {
    while (isActive) {
        // Wait for the next frame before sampling
        withFrameNanos { }
        val va = rssi.value.coerceIn(
            0f,
            1f
        )
        // Write into the ring buffer and advance its write position
        val noise = index.intValue
        proximity[noise % offset] = va
        index.intValue = (index.intValue + 1) % offset
        // The count is capped at Int.MAX_VALUE shr 1, which is 1073741823, so repeated increments
        // never overflow.
        proximityChangeCount.intValue =
            (proximityChangeCount.intValue + 1)
                .coerceAtMost(
                    Int.MAX_VALUE.shr(1)
                )
        // The 20 ms pause after each frame limits sampling to about 50 times a second.
        delay(20L)

    }
}
