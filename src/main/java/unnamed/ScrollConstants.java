/*
 * Holds fling constants: the platform's scroll friction, decelerationRate computed as ln 0.78 / ln
 * 0.9 (about 2.358), and flingDecay, which is that rate minus one (about 1.358).
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollConstants {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();
    public static final double decelerationRate;
    public static final double flingDecay;

    static {
        double rate = Math.log(0.78d) / Math.log(0.9d);
        decelerationRate = rate;
        flingDecay = rate - 1.0d;
    }
}
