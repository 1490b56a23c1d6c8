package unnamed;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;
import kotlin.coroutines.Continuation;

/** Waiting for the first press of a gesture, handing on to Compose foundation. */
public final class PressAwaits {
    private PressAwaits() {
    }

    // awaitFirstDown() with its defaults: an unconsumed down on the Main pass.
    public static Object await(AwaitPointerEventScope scope, Continuation continuation) {
        return TapGestureDetectorKt.awaitFirstDown(scope, true, PointerEventPass.Main, continuation);
    }
}
