/*
 * Polls the current recorder's maximum amplitude about every 80 ms while the coroutine is active
 * and isRecording is true. Each level is stored on the recorder's amplitude state and passed, with
 * the elapsed milliseconds, to the callback held in onAmplitude. Once ten seconds have passed, it
 * runs CollectTaskRecorder on the IO dispatcher to get a file and clears both the flag and the
 * recorder. It then fires a haptic and passes a non-blank path to onRecordingSaved. Every input is
 * a MutableState, so each pass reads the latest callbacks, and setting isRecording false elsewhere
 * ends the loop at the next check.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback as CO
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class AmplitudePoller(
    private val onAmplitude: MutableState<Function2<Int, Long, Unit>>,
    private val haptics: CO,
    private val onRecordingSaved: MutableState<Function1<String, Unit>>,
    private val isRecording: MutableState<Boolean>,
    private val recorderState: MutableState<VoiceRecorder?>,
    private val startTime: MutableState<Long>,
) : suspend (CoroutineScope) -> Unit {

    @Override
    override suspend fun invoke(scope: CoroutineScope) {
        val poller: AmplitudePoller = this
        while (scope.isActive && (poller.isRecording.value as Boolean)) {
            val rec = poller.recorderState.value
            val amp = if (rec != null) {
                try {
                    // A holder with no underlying recorder reports 0, and any exception while
                    // reading also yields 0 so polling continues.
                    val level = rec.recorder?.maxAmplitude ?: 0
                    rec.amplitude.value = level
                    level
                }
                catch (e: Exception) {
                    Logger.logJoined("Failed to poll amplitude: ", e.message, "msg")
                    0
                }
            } else 0

            // The elapsed time is clamped to 0, so a start time later than now never reports a
            // negative duration.
            val now = (System.currentTimeMillis() - poller.startTime.value as Long).coerceAtLeast(0L)
            (poller.onAmplitude.value as Function2<Int, Long, Unit>).invoke(amp, now)

            // Recording stops on its own after ten seconds
            if (now >= 10000L && (poller.isRecording.value as Boolean)) {
                val file = withContext(Dispatchers.IO, CollectTaskRecorder(poller.recorderState, null)) as File?

                poller.isRecording.value = false
                poller.recorderState.value = null
                val path = file?.absolutePath
                // The recording flag and recorder are already cleared here, so a null or blank
                // path ends polling silently without the haptic or the callback.
                if (path == null || StringUtil.isBlank(path)) return

                try { poller.haptics.b(0) }
                catch (e: Exception) {
                    Logger.logJoined("Haptic feedback failed: ", e.message, "msg")
                }
                (poller.onRecordingSaved.value as Function1<String, Unit>).invoke(path)
                return
            }

            delay(80L)
        }
    }
}

/** The haptic feedback of the given type (0 is a long press). */
private fun CO.b(type: Int) = performHapticFeedback(HapticFeedbackType(type))
