package androidx.transition;

import android.view.View;

/**
 * Public join to transition's package-private ViewUtilsApi19, the base of its per-API View helpers.
 * err is the shrunk build's name for setTransitionVisibility.
 */
public class ViewUtilsBaseAccess extends ViewUtilsApi19 {
    public ViewUtilsBaseAccess() {
    }

    /** setTransitionVisibility(view, visibility): the visibility bits set without a layout change. */
    public void err(View view, int visibility) {
        setTransitionVisibility(view, visibility);
    }
}
