/*
 * Starts or pauses the player to match the enabled and playing flags. Then, while both flags stay
 * true, it publishes position divided by duration to progressState every 100 ms.
 */
package unnamed

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun runPlaybackProgress(
    playerState: MutableState<MediaPlayer?>,
    enabledState: MutableState<Boolean>,
    playingState: MutableState<Boolean>,
    progressState: MutableState<Float>,
): Unit {
    // With no player there is nothing to drive, so it returns before touching any state.
    val audioPlayer = playerState.value ?: return

    try {
        if (enabledState.value && playingState.value) {
            audioPlayer.start()
        } else if (audioPlayer.isPlaying) {
            audioPlayer.pause()
        }
    } catch (e: Exception) {
        Logger2.log("Failed to start/pause player: ", e.message, "msg")
    }

    while (enabledState.value && playingState.value) {
        progressState.value =
            try {
                // For example, position 3000 ms of duration 12000 ms gives 0.25.
                audioPlayer.currentPosition / Backoff.atLeast(audioPlayer.duration.toFloat(), 1F)
            } catch (e: Exception) {
                Logger2.log("Failed to get playback progress: ", e.message, "msg")
                // A failed read publishes 0 for this tick, and polling continues.
                0F
            }
        delay(100)
    }
}
