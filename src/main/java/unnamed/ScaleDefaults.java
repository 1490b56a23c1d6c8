package unnamed;

/**
 * Content-scale helpers for sizes packed as two floats in a long (width in the high 32 bits,
 * height in the low 32).
 */
public final class ScaleDefaults {
    /** Compose stability marker ($stable) of the packed scale pair: 0, stable. */
    public static final int value = 0;

    private ScaleDefaults() {
    }

    /** The fill-min-dimension scale: the smaller of dst/src over width and height. */
    public static float pick(long srcSize, long dstSize) {
        float widthScale = Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32));
        float heightScale = Float.intBitsToFloat((int) (dstSize & 4294967295L)) / Float.intBitsToFloat((int) (srcSize & 4294967295L));
        return Math.min(widthScale, heightScale);
    }
}
