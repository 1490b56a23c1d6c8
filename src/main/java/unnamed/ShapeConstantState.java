/*
 * Constant state adding a RectF to its shape source; the copy constructor shares that same RectF,
 * and newDrawable wraps this state in a new sw, sets its run field to this state and invalidates
 * it.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ShapeConstantState extends ConstantStateBase {
    public final RectF bounds;

    public ShapeConstantState(ShapeSource source, RectF bounds) {
        super(source);
        this.bounds = bounds;
    }

    @Override
    public final Drawable newDrawable() {
        final sw drawable =
                new sw(this);
        drawable.run = this;
        drawable.invalidateSelf();
        return drawable;
    }

    public ShapeConstantState(ShapeConstantState other) {
        super(other);
        this.bounds = other.bounds;
    }
}
