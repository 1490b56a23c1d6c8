package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

/**
 * Holder with no behaviour; every field starts as null.
 */
public final class ViewTransitionState {
    public Animator animator;
    public KL0 layoutInfo;
    public String name;
    public vL0 transitionValues;
    public View view;
    public WindowId windowId;
}
