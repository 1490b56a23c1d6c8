/*
 * Two fixed spacing values, 12 for small and 20 for large, set once at class load.
 */
package unnamed;

public abstract class SpacingConstants {
    public static final float smallSpacing;
    public static final float largeSpacing;
    static {
        float f12;
        float f20;
        f12 = 12;
        smallSpacing = f12;
        f20 = 20;
        largeSpacing = f20;
    }
}
