/*
 * Plain record with no behavior: it groups a view, its window id, a name, its captured transition
 * values, the running animator and the owning transition.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class ViewTransitionState {
    public Animator animator;
    public Transition layoutInfo;
    public String name;
    public TransitionValues transitionValues;
    public View view;
    public WindowId windowId;
}
