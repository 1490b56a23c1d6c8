/*
 * Child-node contract: parent data, intrinsic size queries on each axis, and measurement into a
 * PackedSize.
 */
package unnamed;

public interface LayoutChild {
    Object getParentData();

    int maxIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicHeight(int width);

    PackedSize measure(long constraints);

    int minIntrinsicWidth(int height);
}
