package unnamed;

import android.view.ViewGroup;

/**
 * Mutable holder pairing start and end visibility values and parent groups with two flags.
 */
public final class VisibilityTransitionState {
    public boolean isStarted;
    public boolean isEnding;
    public int startVisibility;
    public int endVisibility;
    public ViewGroup startParent;
    public ViewGroup endParent;

    public VisibilityTransitionState() {
    }
}
