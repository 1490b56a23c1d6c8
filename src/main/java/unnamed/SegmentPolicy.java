package unnamed;

/**
 * Says which list segments it serves and makes the value for one of them (EmptyPool serves none).
 */
public abstract class SegmentPolicy {
    public abstract Object create(ListSegment segment);

    public abstract boolean matches(ListSegment segment);
}
