package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses must supply the drawing; overriding the attach hook is optional.
 */
public abstract class CanvasItemDecoration {
    /**
     * Draws onto the given canvas for the given RecyclerView.
     */
    public abstract void drawDecoration(Canvas c, RecyclerView parent);

    /**
     * Hook for the given RecyclerView; does nothing by default.
     */
    public void attachToRecycler(RecyclerView parent) {}
}
