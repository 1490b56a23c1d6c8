package unnamed

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Records one voice note from the microphone into voicenotes/outgoing (AAC in an MPEG-4 file).
 * The record button holds it while the finger is down; AmplitudePoller reads [recorder]'s level
 * into [amplitude] every 80 ms, and [stop] hands back the finished file.
 */
class VoiceRecorder(private val context: Context) {
    companion object {
        private const val TAG = "VoiceRecorder"
    }

    /** The running recorder; null before [start] and after [stop]. */
    var recorder: MediaRecorder? = null
        private set

    /** The last level read from the recorder, 0..32767. */
    val amplitude: MutableState<Int> = mutableStateOf(0)

    var outputFile: File? = null
        private set

    /** Starts recording into a new file; null when the microphone could not be opened. */
    fun start(): File? {
        val dir = File(context.filesDir, "voicenotes/outgoing").apply { mkdirs() }
        val file = File(dir, "voice_${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        val rec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        return try {
            rec.setAudioSource(MediaRecorder.AudioSource.MIC)
            rec.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            rec.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            rec.setAudioChannels(1)
            rec.setAudioSamplingRate(44100)
            rec.setAudioEncodingBitRate(32000)
            rec.setOutputFile(file.absolutePath)
            rec.prepare()
            rec.start()
            recorder = rec
            outputFile = file
            file
        } catch (e: Exception) {
            Logger.logJoined("Failed to start recording: ", e.message, "msg")
            rec.release()
            file.delete()
            null
        }
    }

    /** Stops recording; the file when it holds audio, else null (and the file is removed). */
    fun stop(): File? {
        val rec = recorder ?: return null
        val file = outputFile
        recorder = null
        amplitude.value = 0
        val ok = try {
            rec.stop()
            true
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded (released too early).
            Logger.logJoined("Recording too short: ", e.message, "msg")
            false
        } finally {
            rec.release()
        }
        if (!ok || file == null || !file.exists() || file.length() == 0L) {
            file?.delete()
            AppLog.e(TAG, "No audio recorded")
            return null
        }
        return file
    }
}

/** Stops the recorder held in recorderState (on the IO dispatcher) and returns its file. */
class CollectTaskRecorder(
    private val recorderState: MutableState<VoiceRecorder?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> File? {
    override suspend fun invoke(scope: CoroutineScope): File? = recorderState.value?.stop()
}
