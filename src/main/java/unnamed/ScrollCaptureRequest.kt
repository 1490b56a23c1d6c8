/*
 * Serves an Android scroll capture image request through Compose's scroll-capture callback. The
 * search hint is converted to an IntRect, the callback draws that area, and the rect it actually
 * drew goes back to the Consumer. The file-level suppressions let this code reach Compose's
 * internal callback class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import java.util.function.Consumer
import android.os.CancellationSignal
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.graphics.toComposeIntRect
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback as ScrollCaptureService
import androidx.compose.ui.unit.IntRect as RectF2
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun scrollCaptureRequest(
    service: ScrollCaptureService,
    session: ScrollCaptureSession,
    searchHint: Rect,
    callback: Consumer<Rect>
) {
    val hint = RectF2(
        left = searchHint.left,
        top = searchHint.top,
        right = searchHint.right,
        bottom = searchHint.bottom
    )
    // Suspends until the callback reports. If this coroutine is cancelled first, the
    // CancellationSignal is cancelled and callback.accept is never called.
    val result = service.requestCapture(session, hint)
    callback.accept(result.toAndroidRect())
}

/**
 * Asks Compose's scroll-capture callback for the image of captureArea and suspends until it
 * reports the area it drew; cancelling this call cancels the request.
 */
private suspend fun ScrollCaptureService.requestCapture(session: ScrollCaptureSession, captureArea: RectF2): RectF2 =
    suspendCancellableCoroutine { continuation ->
        val signal = CancellationSignal()
        continuation.invokeOnCancellation { signal.cancel() }
        onScrollCaptureImageRequest(session, signal, captureArea.toAndroidRect(), Consumer { drawn ->
            continuation.resume(drawn.toComposeIntRect())
        })
    }
