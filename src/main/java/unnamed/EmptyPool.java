/*
 * A singleton SegmentPolicy that matches no segment and whose create throws IllegalStateException.
 */
package unnamed;

public final class EmptyPool extends SegmentPolicy {
    public static final EmptyPool instance = new EmptyPool();

    @Override
    public final Object create(ListSegment segment) {
        throw new IllegalStateException("");
    }

    @Override
    public final boolean matches(ListSegment segment) {
        return false;
    }
}
