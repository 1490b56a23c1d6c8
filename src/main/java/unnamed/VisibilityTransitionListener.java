/*
 * Transition listener that turns layout suppression of a container off when a transition ends,
 * pauses or is cancelled, and back on when it resumes, through WindowUtils.suppressLayout. It
 * removes itself from the transition on end.
 */
package unnamed;

import android.view.ViewGroup;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class VisibilityTransitionListener extends TransitionListenerAdapter {
    public final ViewGroup container;
    /**
     * Set on cancel, so a later end callback skips the unsuppress call that cancel already made.
     */
    public boolean transitionEnded = false;

    public VisibilityTransitionListener(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        if (!this.transitionEnded) {
            WindowUtils.suppressLayout(this.container, false);
        }
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        WindowUtils.suppressLayout(this.container, false);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        WindowUtils.suppressLayout(this.container, true);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        WindowUtils.suppressLayout(this.container, false);
        this.transitionEnded = true;
    }
}
