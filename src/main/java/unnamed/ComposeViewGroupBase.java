/*
 * A ViewGroup that takes no part in layout. It measures itself as 0×0, ignores layout passes and
 * layout requests, reports no children and stops invalidation from climbing past it. Its one extra
 * method lets Compose draw a child through the platform drawChild by unwrapping the Compose Canvas
 * to its native canvas.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.Canvas;

public abstract class ComposeViewGroupBase extends ViewGroup {
    @Override
    public int getChildCount() {
        return 0;
    }

    public final void drawChildWithContext(Canvas canvas, View child, long drawingTime) {
        super.drawChild(AndroidCanvas_androidKt.getNativeCanvas(canvas), child, drawingTime);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public final void requestLayout() {
    }

    /**
     * Returning null ends the walk up the parent chain here.
     */
    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        return null;
    }

    /**
     * 0×0 regardless of the specs, so parents reserve no space for this group.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void forceLayout() {
    }

    public ComposeViewGroupBase(Context context) {
        super(context);
    }
}
