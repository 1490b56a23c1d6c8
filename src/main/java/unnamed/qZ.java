package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Outline;

// Short-named static holder: androidx.collection's index check failure.
public final class qZ {
    private qZ() {
    }

    // throwIndexOutOfBoundsException(message): the caller's `throw null` after it is never reached.
    public static Void at(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    // drawOutline(outline, color) on the scope, the other parameters at their defaults.
    public static void p(LB scope, Outline outline, long color) {
        LB.drawOutlineColor(scope, outline, color);
    }

    // Rect.size, packed: width bits high, height bits low.
    public static long to(Rect rect) {
        return LB.pack(rect.getWidth(), rect.getHeight());
    }
}
