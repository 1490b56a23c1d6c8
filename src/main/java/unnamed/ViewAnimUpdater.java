/*
 * Applies each frame of a float ValueAnimator to a view. Mode 0 sets the alpha of a ScaleTarget's
 * view, mode 1 sets that view's X and Y scale to the same value, and any other mode sets the alpha
 * of a FadeTarget's view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final AnimTarget target;

    public ViewAnimUpdater(AnimTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // The target must be the type this mode casts to, and the animator must produce Float
        // values, or the frame throws ClassCastException.
        switch (this.mode) {
            case 0:
                ScaleTarget scaleTarget = (ScaleTarget) this.target;
                float alpha = ((Float) it.getAnimatedValue()).floatValue();
                scaleTarget.view.setAlpha(alpha);
                return;
            case 1:
                ScaleTarget scaleTarget2 = (ScaleTarget) this.target;
                float scale = ((Float) it.getAnimatedValue()).floatValue();
                View view = scaleTarget2.view;
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
            default:
                FadeTarget fadeTarget = (FadeTarget) this.target;
                float fadeAlpha = ((Float) it.getAnimatedValue()).floatValue();
                fadeTarget.view.setAlpha(fadeAlpha);
                return;
        }
    }
}
