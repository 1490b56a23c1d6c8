/*
 * A DoubleFunction whose mode selects one of two transfer paths on an Rgb color space, both
 * clamped to that space's range for component 0.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class DoubleOperator implements DoubleFunction {
    public final int mode;
    public final Rgb owner;

    public DoubleOperator(Rgb owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final double invoke(double value) {
        switch (this.mode) {
            // Mode 0 applies the original OETF first and then clamps the result.
            case 0:
                Rgb space = this.owner;
                return MathUtils.coerceIn(space.getOetfOrig$ui_graphics_release().invoke(value), space.getMinValue(0), space.getMaxValue(0));
            // Any other mode clamps the input first and then applies the original EOTF; e.g. with
            // a range of 0 to 1, an input of 1.5 becomes 1.0 before the EOTF runs.
            default:
                Rgb space2 = this.owner;
                return space2.getEotfOrig$ui_graphics_release().invoke(MathUtils.coerceIn(value, space2.getMinValue(0), space2.getMaxValue(0)));
        }
    }

    /** The transfer function applied to a value; the same as invoke. */
    public final double d(double value) {
        return invoke(value);
    }
}
