package unnamed;

/**
 * Static holder: the width and height of a packed Compose Size (width bits high, height bits low).
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    public static float height(long size) {
        return Float.intBitsToFloat((int) (size & 4294967295L));
    }
}
