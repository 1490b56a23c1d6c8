/*
 * Static easing curves and one default spec, all built once when the class loads.
 */
package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;

public abstract class MotionTokens {
    public static final CubicBezierEasing emphasizedDecelerate;
    public static final CubicBezierEasing standardDecelerate;
    public static final CubicBezierEasing emphasizedAccelerate;
    public static final IndexedLambda defaultSpec;

    static {
        // Control points (0.4,0) and (0.2,1) make the curve start slowly and settle slowly.
        CubicBezierEasing cubicEasing = new CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f);
        emphasizedDecelerate = cubicEasing;
        // A first control point of (0,0) makes the curve leave at full speed and then decelerate.
        CubicBezierEasing cubicEasing2 = new CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f);
        standardDecelerate = cubicEasing2;
        // A second control point of (1,1) makes the curve start slowly and finish at full speed.
        CubicBezierEasing cubicEasing3 = new CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f);
        emphasizedAccelerate = cubicEasing3;
        IndexedLambda indexedLambda = new IndexedLambda(27);
        defaultSpec = indexedLambda;
    }
}
