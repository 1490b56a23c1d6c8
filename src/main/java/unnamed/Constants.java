/*
 * Holds a single static int, POSITION_TAG, which is set to zero at class load.
 */
package unnamed;

public abstract class Constants {
    public static final int POSITION_TAG;

    static {
        POSITION_TAG = 0;
        Float.floatToRawIntBits(Float.NaN);
        Float.floatToRawIntBits(Float.NaN);
    }
}
