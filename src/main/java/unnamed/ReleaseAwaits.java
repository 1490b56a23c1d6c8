package unnamed;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;
import kotlin.coroutines.Continuation;

/** Waiting for the release of a press, handing on to Compose foundation. */
public final class ReleaseAwaits {
    private ReleaseAwaits() {
    }

    // waitForUpOrCancellation(pass): the up change, or null when the gesture was cancelled.
    public static Object withMain(AwaitPointerEventScope scope, PointerEventPass pass, Continuation continuation) {
        return TapGestureDetectorKt.waitForUpOrCancellation(scope, pass, continuation);
    }
}
