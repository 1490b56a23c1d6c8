package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import java.util.function.Consumer

internal suspend fun scrollCaptureRequest(
    service: ScrollCaptureService,
    session: ScrollCaptureSession,
    searchHint: Rect,
    callback: Consumer<Rect>
) {
    // The platform Rect is copied field by field, and the result is converted back before it
    // reaches the callback.
    val hint = RectF2(
        left = searchHint.left,
        top = searchHint.top,
        right = searchHint.right,
        bottom = searchHint.bottom
    )
    val result = service.requestCapture(session, hint)
    callback.accept(result.toAndroidRect())
}
