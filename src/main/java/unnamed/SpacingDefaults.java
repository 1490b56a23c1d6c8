/*
 * Two fixed spacing values, 16 for large and 6 for small, set once at class load.
 */
package unnamed;

public abstract class SpacingDefaults {
    public static final float largeSpacing;
    public static final float smallSpacing;
    static {
        float f16;
        float f6;
        f16 = 16;
        largeSpacing = f16;
        f6 = 6;
        smallSpacing = f6;
    }
}
