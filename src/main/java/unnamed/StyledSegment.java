/*
 * Immutable value holding a label, four edge coordinates, start and end radii, a stroke width, a
 * points list and a children list. It has field-by-field equality and iterates through an
 * EntryIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class StyledSegment extends SegmentBase implements Iterable, KMappedMarker {
    public final List children;
    public final float endRadius;
    public final String label;
    public final float left;
    public final List points;
    public final float right;
    public final float startRadius;
    public final float strokeWidth;
    public final float top;
    public final float bottom;

    /**
     * Float parameters map in order to left, top, right, bottom, startRadius, endRadius and
     * strokeWidth; list is points and list2 is children.
     */
    public StyledSegment(String str, float f, float f2, float f3, float f4, float f5, float f6, float f7, List list, List list2) {
        this.label = str;
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
        this.startRadius = f5;
        this.endRadius = f6;
        this.strokeWidth = f7;
        this.points = list;
        this.children = list2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && o instanceof StyledSegment) {
            StyledSegment other = (StyledSegment) o;
            String otherLabel = other.label;
            if (!Intrinsics.areEqual(this.label, otherLabel)) {
                return false;
            }
            // Floats are compared with ==, so 0.0f equals -0.0f, and a NaN field makes two
            // otherwise identical segments unequal.
            if (this.left == other.left && this.top == other.top && this.right == other.right && this.bottom == other.bottom
                    && this.startRadius == other.startRadius && this.endRadius == other.endRadius && this.strokeWidth == other.strokeWidth) {
                if (!Intrinsics.areEqual(this.points, other.points)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.children, other.children)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The label hash times 31 seeds a chain of Logger.combine calls over left through
        // strokeWidth. The points hash is added to that chain, and the sum times 31 plus the
        // children hash is the result.
        return this.children.hashCode() + ((this.points.hashCode() + Logger.combine(this.strokeWidth, Logger.combine(this.endRadius, Logger.combine(this.startRadius, Logger.combine(this.bottom, Logger.combine(this.right, Logger.combine(this.top, Logger.combine(this.left, this.label.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31)) * 31);
    }

    @Override
    public final Iterator iterator() {
        // Iteration goes to a new EntryIterator over this segment.
        return new EntryIterator(this);
    }
}
