package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

/** The identity transfer function of a linear color space (Compose's DoubleFunction is internal to Kotlin callers). */
public final class DoubleIdentity implements DoubleFunction {
    @Override
    public final double invoke(double x) {
        return x;
    }
}
