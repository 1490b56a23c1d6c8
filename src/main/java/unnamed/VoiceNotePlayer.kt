/*
 * Draws a play/pause button and a bar waveform for one audio file, or an error text when loading
 * the waveform fails. Waveform loading and the MediaPlayer's lifetime are both keyed on path, so a
 * new path drops every remembered state and releases the old player. The play button only flips
 * playing. The effect keyed on playing and prepared then runs runPlaybackProgress with the shared
 * player, prepared, playing and played holders, and the completion listener resets playing and
 * played.
 */
package unnamed

import android.media.MediaPlayer
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrara.noghteha.R

/**
 * A voice note in its bubble: play/pause and the waveform of the file at path (from WaveformCache
 * or extracted by WaveformLoadCoroutine). While the note is still being sent, progress (0..1) is
 * drawn over the waveform in progressColor; otherwise the playback position is.
 */
@Composable
@JvmName("VoiceNotePlayer")
fun VoiceNotePlayer(path: String, progress: Float?, progressColor: Color?) {
    val context = LocalContext.current
    // Every holder is remembered under path, so switching files restarts from an empty waveform,
    // LOADING status and a stopped player.
    val waveform = remember(path) { mutableStateListOf<Float>() }
    val status = remember(path) { mutableStateOf(LoadStatus.LOADING) }
    val error = remember(path) { mutableStateOf("") }
    LaunchedEffect(path) {
        WaveformLoadCoroutine(WaveformCache.get(path), waveform, path, null, context, null, status, error).load()
    }
    val player = remember(path) { mutableStateOf<MediaPlayer?>(null) }
    val prepared = remember(path) { mutableStateOf(false) }
    val playing = remember(path) { mutableStateOf(false) }
    val played = remember(path) { mutableStateOf(0f) }
    DisposableEffect(path) {
        val newPlayer = MediaPlayer()
        // prepare() is synchronous here. If setDataSource or prepare throws, the new player is
        // released and prepared stays false, which keeps the play button disabled.
        val mediaPlayer = try {
            newPlayer.apply {
                setDataSource(path)
                setOnCompletionListener { playing.value = false; played.value = 0f }
                prepare()
            }
        } catch (e: Exception) {
            Logger2.log("Failed to prepare player: ", e.message, "msg")
            newPlayer.release()
            null
        }
        player.value = mediaPlayer
        prepared.value = mediaPlayer != null
        // Runs when path changes or the composable leaves, and releases only the player this
        // effect created.
        onDispose {
            mediaPlayer?.release()
            player.value = null
        }
    }
    // Restarts whenever playing or prepared flips, so each toggle cancels the previous run.
    LaunchedEffect(path, playing.value, prepared.value) {
        runPlaybackProgress(player, prepared, playing, played)
    }
    val baseColor = LocalContentColor.current
    // A non-null send progress replaces the playback position for colouring.
    val shownProgress = progress ?: played.value
    val doneColor = progressColor ?: baseColor
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { playing.value = !playing.value }, enabled = prepared.value) {
            Icon(
                if (playing.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = stringResource(R.string.cd_voice_message)
            )
        }
        if (status.value == LoadStatus.ERROR) {
            Text(error.value, color = baseColor.copy(alpha = 0.7f))
        } else {
            Canvas(Modifier.width(160.dp).height(32.dp)) {
                val bars = waveform.size
                if (bars == 0) return@Canvas
                // Example: a 320 px canvas with 40 bars gives a step of 8, so bar 0 is centred at
                // x 4 and drawn 4.8 wide.
                val step = size.width / bars
                for (i in 0 until bars) {
                    val x = i * step + step / 2
                    // Levels are clamped to 0..1, then raised to at least 2 px so silent bars stay
                    // visible.
                    val h = (waveform[i].coerceIn(0f, 1f) * size.height).coerceAtLeast(2f)
                    // A bar counts as done when its centre fraction is at or below the progress.
                    // With 40 bars and a progress of 0.5, bar 19 (0.4875) is coloured and bar 20
                    // (0.5125) is not.
                    val color = if ((i + 0.5f) / bars <= shownProgress) doneColor else baseColor.copy(alpha = 0.35f)
                    drawLine(color, Offset(x, (size.height - h) / 2), Offset(x, (size.height + h) / 2), strokeWidth = step * 0.6f, cap = StrokeCap.Round)
                }
            }
        }
    }
}
