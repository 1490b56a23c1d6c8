package unnamed;

/**
 * Static holder: the width and height of a packed Compose Size (width bits high, height bits low).
 */
public final class SizeUtils {
    // A packed Size boxed, for holders that keep it as an object (a MutableState's value).
    public final long packedValue;

    public SizeUtils(long packedValue) {
        this.packedValue = packedValue;
    }

    private SizeUtils() {
        this(0L);
    }

    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    public static float height(long size) {
        return Float.intBitsToFloat((int) (size & 4294967295L));
    }
}
