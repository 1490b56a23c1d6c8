package androidx.compose.ui.window;

import android.view.View;

/**
 * Public join to Compose's package-private PopupLayoutHelperImpl, the popup window's layout calls.
 * q is the shrunk build's name for setGestureExclusionRects; the int its constructor takes (the
 * shrunk build's class tag) selects nothing.
 */
public class PopupLayoutHelperAccess extends PopupLayoutHelperImpl {
    public PopupLayoutHelperAccess(int flags) {
    }

    /** Excludes the popup's width by height from system gestures (nothing before API 29). */
    public void q(View composeView, int width, int height) {
        super.setGestureExclusionRects(composeView, width, height);
    }

    @Override
    public final void setGestureExclusionRects(View composeView, int width, int height) {
        q(composeView, width, height);
    }
}
