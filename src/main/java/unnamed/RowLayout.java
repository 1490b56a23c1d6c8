/*
 * Lets Java code get Compose's Row measure policy through one static call that passes every
 * argument straight to RowKt.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

// Short-named static holder: Row's remembered measure policy (RowKt.rowMeasurePolicy).
public final class RowLayout {
    /**
     * Private, so the holder is never instantiated.
     */
    private RowLayout() {
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment,
            Composer composer, int changed) {
        // The changed bitmask is passed on unaltered, so Compose can reuse the remembered policy.
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }
}
