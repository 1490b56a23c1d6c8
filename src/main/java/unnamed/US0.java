package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaceKt;
import androidx.compose.ui.graphics.colorspace.WhitePoint;

/** Static holder: receiver registration for system broadcasts, not exported to other apps. */
public final class US0 {
    private US0() {
    }

    public static void ret(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ReceiverCompat.registerForTiramisu(context, receiver, filter);
    }

    // Compose colour-space matrix helpers (3x3 matrices, column-major), handed on to ColorSpaceKt.

    /** Whether two white points are the same within the library's tolerance. */
    public static boolean r(WhitePoint first, WhitePoint second) {
        return ColorSpaceKt.compare(first, second);
    }

    /** The product lhs * rhs. */
    public static float[] at(float[] lhs, float[] rhs) {
        return ColorSpaceKt.mul3x3(lhs, rhs);
    }

    /** The diagonal matrix of lhs times rhs. */
    public static float[] val(float[] lhs, float[] rhs) {
        return ColorSpaceKt.mul3x3Diag(lhs, rhs);
    }

    /** The inverse of the matrix. */
    public static float[] of(float[] matrix) {
        return ColorSpaceKt.inverse3x3(matrix);
    }

    /** The chromatic adaptation matrix from srcWhitePoint to dstWhitePoint (XYZ) with the given cone matrix. */
    public static float[] q(float[] matrix, float[] srcWhitePoint, float[] dstWhitePoint) {
        return ColorSpaceKt.chromaticAdaptation(matrix, srcWhitePoint, dstWhitePoint);
    }

    // invalidateDraw(node): the node is drawn again on the next frame.
    public static void to(DrawModifierNode node) {
        DrawModifierNodeKt.invalidateDraw(node);
    }
}
