/*
 * Holds process-wide shared values: one WaveformCache built with 200 and null, and a reusable
 * empty float array.
 */
package unnamed;

public abstract class SharedDefaults {
    public static final WaveformCache sharedPool;

    public static final float[] EMPTY_FLOATS;

    static {
        sharedPool = new WaveformCache(200, null);
        EMPTY_FLOATS = new float[0];
    }
}
