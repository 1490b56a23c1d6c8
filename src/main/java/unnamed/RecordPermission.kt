package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The record button's microphone permission, as the button holds it (the shape of accompanist's
// permission state, which the app does not ship): checked and remembered through PermissionManager
// like the app's other permissions, asked for through the activity's permission launcher.

/** A permission's status: granted, or denied with whether the system wants an explanation first. */
sealed class Jl0 {
    object Granted : Jl0()
    data class Denied(val shouldShowRationale: Boolean) : Jl0()

    val isGranted: Boolean get() = this === Granted

    companion object {
        @JvmField val b: Jl0 = Granted
    }
}

/** The permission the record button needs, its status and the way to ask for it. */
interface Hl0 {
    val permission: String
    val status: Jl0
    fun launchPermissionRequest()
}

/** The state shown in a layout preview (inspection mode): a fixed status, nothing to ask. */
class Nm0(override val status: Jl0) : Hl0 {
    override val permission: String = Manifest.permission.RECORD_AUDIO
    override fun launchPermissionRequest() {}
}

/**
 * RECORD_AUDIO in activity: the status is read when made and again on each resume and after each
 * answer ([refreshPermissionStatus]); [launcher] is set while the button is on screen.
 */
class p90(private val context: Context, private val activity: Activity) : Hl0 {
    override val permission: String = Manifest.permission.RECORD_AUDIO
    override var status: Jl0 by mutableStateOf(currentStatus())
        private set
    var launcher: ActivityResultLauncher<String>? = null

    private fun currentStatus(): Jl0 =
        if (PermissionManager(context).isGranted(permission)) Jl0.Granted
        else Jl0.Denied(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))

    fun refreshPermissionStatus() {
        status = currentStatus()
    }

    override fun launchPermissionRequest() {
        val request = launcher ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
        PermissionManager(context).markRequested(permission)
        request.launch(permission)
    }
}

object mY {
    /** Reads the permission's status again when the screen's lifecycle reaches lifecycleEvent (default ON_RESUME). */
    @JvmStatic
    @Composable
    fun h(permissionState: p90, lifecycleEvent: Lifecycle.Event?) {
        val event = lifecycleEvent ?: Lifecycle.Event.ON_RESUME
        val observer = remember(permissionState) {
            LifecycleEventObserver { _, e ->
                if (e == event && !permissionState.status.isGranted) permissionState.refreshPermissionStatus()
            }
        }
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        DisposableEffect(lifecycle, observer) {
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
    }
}

/**
 * The record button's press: without the microphone permission it asks for it; with it, a press
 * starts a [VoiceRecorder] (haptic tick, [AmplitudePoller] as the amplitude job, which stops by
 * itself after ten seconds) and the release stops it and hands the file's path to onFinish.
 */
class GQ0(
    private val permissionState: Hl0,
    private val context: Context,
    private val onStart: MutableState<Function0<*>>,
    private val haptics: HapticFeedback,
    private val scope: CoroutineScope,
    private val isRecording: MutableState<Boolean>,
    private val recorder: MutableState<VoiceRecorder?>,
    private val outputFile: MutableState<String?>,
    private val recordingStart: MutableState<Long>,
    private val amplitudeJob: MutableState<Job?>,
    private val onAmplitude: MutableState<Function2<Int, Long, Unit>>,
    private val onFinish: MutableState<Function1<String, Unit>>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(input: PointerInputScope) {
        input.detectTapGestures(onPress = { press(this) })
    }

    private suspend fun press(press: PressGestureScope) {
        if (!permissionState.status.isGranted) {
            permissionState.launchPermissionRequest()
            return
        }
        val rec = VoiceRecorder(context)
        val file = rec.start() ?: return
        recorder.value = rec
        outputFile.value = file.absolutePath
        recordingStart.value = System.currentTimeMillis()
        isRecording.value = true
        onStart.value.invoke()
        Haptics.perform(haptics, 0)
        amplitudeJob.value?.cancel()
        amplitudeJob.value = scope.launch(block = AmplitudePoller(onAmplitude, haptics, onFinish, isRecording, recorder, recordingStart))
        press.tryAwaitRelease()
        // After ten seconds the poller has stopped and sent the note already.
        if (!isRecording.value) return
        isRecording.value = false
        amplitudeJob.value?.cancel()
        val recorded = withContext(Dispatchers.IO, CollectTaskRecorder(recorder, null)) as File?
        recorder.value = null
        // Stopped by the poller in the meantime (its job was cancelled before it sent): the file it left.
        val path = recorded?.absolutePath ?: outputFile.value?.takeIf { File(it).length() > 0 } ?: return
        outputFile.value = null
        onFinish.value.invoke(path)
    }
}
