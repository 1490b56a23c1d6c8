package unnamed;

public interface PositionCalculator {
    /**
     * Takes the anchor bounds plus the window and content sizes as packed longs, and returns a
     * packed long.
     */
    long applyFling(RectF2 anchorBounds, long windowSize, Env env, long contentSize);
}
