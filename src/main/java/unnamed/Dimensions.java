/*
 * Shared size constants: the icon, gap and spacing sizes all equal the base size, while the gaps
 * and text sizes are fixed integers.
 */
package unnamed;

public abstract class Dimensions {

    public static final float baseSize = BaseDimensions.baseSize;
    public static final int tinyGap = 5;
    public static final int smallTextSize = 18;
    public static final int bodyTextSize = 18;
    public static final float iconSize = baseSize;
    public static final float gapSize = iconSize,
            cornerRadius = BaseDimensions.cornerRadius;
    public static final int smallGap = 10;
    public static final float spacing = gapSize;

}
