package unnamed;

import java.util.ArrayList;

/**
 * Only origin, axis and inverted are set at construction. Every other field starts at null, false
 * or 0.
 */
public final class LayoutNode {
    public final LayoutElement origin;
    public final int axis;
    public final boolean inverted;
    public float weightSum = 0.0f;
    public LayoutElement start;
    public LayoutElement visibleStart;
    public LayoutElement end;
    public LayoutElement visibleEnd;
    public LayoutElement leader;
    public LayoutElement anchor;
    public boolean enabled;
    public boolean marked;
    public boolean visited;
    public boolean resolved;
    public ArrayList members;
    public int count;
    public int extraCount;

    public LayoutNode(LayoutElement origin, int axis, boolean inverted) {
        this.origin = origin;
        this.axis = axis;
        this.inverted = inverted;
    }
}
