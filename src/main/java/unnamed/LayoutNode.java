/*
 * A mutable record for a run of ConstraintWidgets that starts at origin along one axis. It holds
 * boundary and visible-boundary widgets, two more widget slots, a member list, counts, a weight
 * total and four status flags.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import java.util.ArrayList;

public final class LayoutNode {
    public final ConstraintWidget origin;
    public final int axis;
    public final boolean inverted;
    /**
     * weightSum starts at 0, while members and the widget slots start null until filled.
     */
    public float weightSum = 0.0f;
    public ConstraintWidget start;
    public ConstraintWidget visibleStart;
    public ConstraintWidget end;
    public ConstraintWidget visibleEnd;
    public ConstraintWidget leader;
    public ConstraintWidget anchor;
    public boolean enabled;
    public boolean marked;
    public boolean visited;
    public boolean resolved;
    public ArrayList members;
    public int count;
    public int extraCount;

    /**
     * Only origin, axis and inverted are fixed here. Every other field keeps its default for later
     * code to set.
     */
    public LayoutNode(ConstraintWidget origin, int axis, boolean inverted) {
        this.origin = origin;
        this.axis = axis;
        this.inverted = inverted;
    }
}
