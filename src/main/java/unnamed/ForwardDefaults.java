/*
 * Shared constants: an int zero and a Constraints value packed into a long from four zero bounds.
 */
package unnamed;

import androidx.compose.ui.unit.ConstraintsKt;

public abstract class ForwardDefaults {

    public static final int zero;
    public static final long packedZero;

    static {
        zero = 0;
        packedZero = ConstraintsKt.Constraints(0, 0, 0, 0);
    }
}
