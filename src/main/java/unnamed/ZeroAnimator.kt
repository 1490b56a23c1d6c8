/*
 * Drives a float value to zero one frame at a time on the context's monotonic frame clock. It
 * rejects overlapping runs and always resets its state afterwards, even when cancelled.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import androidx.compose.animation.core.AnimationSpec

private class ZeroAnimator(
    d: ContextHolder2
) {
    private val dispatcher: LibUtils.KeyElement = d.create(FloatVectorConverter.instance)
    private var currentValue: AnimationValue = ZERO
    private var startTime = Long.MIN_VALUE
    private var value: Float = 0f
    private var running = false

    companion object {
        val ZERO = AnimationValue(0.0F)
    }

    suspend fun animateTo(spec: AnimationSpec?, frameCallback: BackgroundTaskContinuation) {
        if (this.running) Precondition.fail("animateToZero called while previous animation is running")
        // The duration scale comes from the context and is 1 when absent; a scale of 0 ends the
        // loop after one frame.
        val baseTimeScale = (coroutineContext[ImageUtils.durationScaleKey] as FloatSource?)?.scaleFactor() ?: 1f
        this.running = true
        try {
            // Frames continue while the magnitude is at least 0.01; a value of 0.005, for example,
            // skips straight to the final step.
            while (!(abs(this.value) < 10.0E-3f)) {
                val frameClock = NotesHelper.requireMonotonicFrameClock(coroutineContext)
                frameClock.withFrame(AnimationStep(this, baseTimeScale, spec))
                frameCallback.onFrame()
                if (baseTimeScale == 0.0F) break
            }

            // Any remaining nonzero value gets one more frame with AnimationStop.
            if (abs(this.value) != 0.0F) {
                val frameClock = NotesHelper.requireMonotonicFrameClock(coroutineContext)
                frameClock.withFrame(AnimationStop(27, this, spec))
                frameCallback.onFrame()
            }
        } finally {
            // Reset in finally so a later call is not refused as still running.
            startTime = Long.MIN_VALUE
            currentValue = ZERO
            running = false;
        }
    }
}
