/*
 * Forwards Column's measure-policy lookup to Compose under two names; b delegates to
 * columnMeasurePolicy, so both give the same result for the same arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

// Short-named static holder: Column's remembered measure policy (ColumnKt.columnMeasurePolicy).
public final class ColumnLayout {
    /**
     * Never instantiated; every member is static.
     */
    private ColumnLayout() {
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment,
            Composer composer, int changed) {
        // composer and changed pass through unchanged, so call this only from inside a
        // composition.
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }

    /** The same under the short name other call sites use. */
    public static MeasurePolicy b(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment,
            Composer composer, int changed) {
        // Delegating here keeps both names tied to one lookup.
        return columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }
}
