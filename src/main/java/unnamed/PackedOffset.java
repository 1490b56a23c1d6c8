package unnamed;

/**
 * Static holder: Offset.getDistance on a packed Compose Offset (x bits high, y bits low).
 */
public final class PackedOffset {
    private PackedOffset() {
    }

    public static float length(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 4294967295L));
        return (float) Math.sqrt((x * x) + (y * y));
    }
}
