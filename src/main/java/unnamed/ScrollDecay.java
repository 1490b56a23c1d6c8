/*
 * Holds a single exponent, the log of 0.78 divided by the log of 0.9, computed once when the class
 * loads.
 */
package unnamed;

public abstract class ScrollDecay {
    public static final float DECAY_FACTOR;

    static {
        DECAY_FACTOR = (float) (Math.log(0.78d) / Math.log(0.9d));
    }
}
