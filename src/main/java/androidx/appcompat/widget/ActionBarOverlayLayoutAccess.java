/*
 * Static pass-throughs let code outside androidx.appcompat.widget reach an
 * ActionBarOverlayLayout's package-private hide-offset state: its running animations, its top
 * container and listener, and its current top animator. Living in this package is what lets the
 * calls compile, and each method hands the layout straight to the matching member.
 */
package androidx.appcompat.widget;

import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

/** Public join to ActionBarOverlayLayout's package-private hide-offset members. */
public final class ActionBarOverlayLayoutAccess {
    private ActionBarOverlayLayoutAccess() {
    }

    /** haltActionBarHideOffsetAnimations(). */
    public static void haltActionBarHideOffsetAnimations(ActionBarOverlayLayout layout) {
        layout.haltActionBarHideOffsetAnimations();
    }

    /** mActionBarTop. */
    public static ActionBarContainer actionBarTop(ActionBarOverlayLayout layout) {
        return layout.mActionBarTop;
    }

    /** mTopAnimatorListener. */
    public static AnimatorListenerAdapter topAnimatorListener(ActionBarOverlayLayout layout) {
        return layout.mTopAnimatorListener;
    }

    /** mCurrentActionBarTopAnimator = animator. */
    public static void setCurrentActionBarTopAnimator(ActionBarOverlayLayout layout, ViewPropertyAnimator animator) {
        // A plain field write: nothing here starts, ends or cancels any animator.
        layout.mCurrentActionBarTopAnimator = animator;
    }
}
