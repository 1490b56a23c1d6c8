/*
 * Margin layout parameters that add a mutable per-child Rect, which starts empty, and a clipped
 * flag, which starts true. Every constructor only forwards to its superclass, so both added fields
 * take these defaults even when copying another InsetLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class InsetLayoutParams extends ViewGroup.MarginLayoutParams {

    public final Rect insetsRect = new Rect();

    public boolean clipped = true;

    public InsetLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetLayoutParams(InsetLayoutParams source) {
        super((ViewGroup.LayoutParams) source);
    }

    public InsetLayoutParams(int width, int height) {
        super(width, height);
    }

    public InsetLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public InsetLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }


}
