/*
 * Padding constants: small and medium both equal tiny's 4, and large is 48.
 */
package unnamed;

public abstract class Dimens {
    public static final float paddingTiny = 4.0f;

    public static final float paddingSmall = paddingTiny;

    public static final float paddingMedium = paddingSmall;

    public static final float paddingLarge = (float) 48;
}
