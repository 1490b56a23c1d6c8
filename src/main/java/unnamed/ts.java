package unnamed;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

// Short-named static holder: Constraints(minWidth, maxWidth, minHeight, maxHeight) from ui-unit with
// the maximums left open; the third argument is the call's default mask (15: all four defaulted,
// so the given minimums are 0 too).
public final class ts {
    private ts() {
    }

    public static long c(int minWidth, int minHeight, int defaults) {
        return ConstraintsKt.Constraints((defaults & 1) != 0 ? 0 : minWidth, Constraints.Infinity,
                (defaults & 4) != 0 ? 0 : minHeight, Constraints.Infinity);
    }
}
