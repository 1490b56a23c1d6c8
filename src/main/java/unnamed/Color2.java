package unnamed;

/**
 * Static holder: Color's companion constants and copy(alpha) under the short names the Compose
 * call sites use, colours as packed long values (see ColorKt).
 */
public final class Color2 {
    /** Color.Black, the fill of a material icon path. */
    public static final long c = ColorKt.defaultColor;
    /** Color.Transparent. */
    public static final long h = ColorMath.fromLong(0L);

    private Color2() {
    }

    /** Color(color).copy(alpha = alpha); mask 14 keeps red, green and blue. */
    public static long c(float alpha, int mask, long color) {
        return ColorKt.copyWithAlpha(alpha, mask, color);
    }
}
