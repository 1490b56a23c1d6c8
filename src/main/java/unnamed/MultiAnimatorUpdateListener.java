/*
 * One animator update listener shared by three targets, chosen by kind, and every branch reads the
 * animated value as a Float. Kind 0 drives the interpolation of the BottomSheetBehavior's
 * ShapeBackgroundDrawable. Kind 1 fades the thumb and track drawables of a FastScrollOverlay. Any
 * other kind passes the value on through the TextInputLayout. The target must be of the type its
 * kind casts to.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

public final class MultiAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public MultiAnimatorUpdateListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object value = this.target;
        switch (kind) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // When field j holds no drawable, the update is ignored.
                ShapeBackgroundDrawable drawable = ((BottomSheetBehavior) value).j;
                if (drawable != null) {
                    ShapeBackgroundState state = drawable.state;
                    // Only a changed value marks the path dirty and invalidates, so repeated
                    // values trigger no redraw.
                    if (state.interpolation != floatValue) {
                        state.interpolation = floatValue;
                        drawable.pathDirty = true;
                        drawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // The fraction from 0 to 1 is scaled to an alpha from 0 to 255 and truncated: 0.5
                // gives 127.
                int floatValue2 = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                FastScrollOverlay overlay = (FastScrollOverlay) value;
                overlay.thumbDrawable.setAlpha(floatValue2);
                overlay.trackDrawable.setAlpha(floatValue2);
                // Both alphas are set before the host view is invalidated once.
                overlay.hostView.invalidate();
                return;
            default:
                ((TextInputLayout) value).cc.l(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
