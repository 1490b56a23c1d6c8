package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PowCurve implements DoubleFunction {
    public final int mode;
    public final double exponent;

    public PowCurve(int i, double d) {
        this.mode = i;
        this.exponent = d;
    }

    // mode 0 takes the root by the exponent, any other mode raises to it; negative input counts as 0
    @Override
    public final double invoke(double t) {
        switch (this.mode) {
            case 0:
                if (t < 0.0d) {
                    t = 0.0d;
                }
                // Example: exponent 2 and t = 9 give 3.
                return Math.pow(t, 1.0d / this.exponent);
            default:
                if (t < 0.0d) {
                    t = 0.0d;
                }
                // Example: exponent 2 and t = 3 give 9.
                return Math.pow(t, this.exponent);
        }
    }
}
