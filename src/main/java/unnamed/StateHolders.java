package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;

public abstract class StateHolders {
    public static final RowMeasurePolicy DEFAULT_VALUE = new RowMeasurePolicy(SpacingArrangements.Start, ImageUtils.START_BIAS);

    /**
     * Default arguments reuse the shared DEFAULT_VALUE without remembering anything. Otherwise a
     * policy is remembered and rebuilt only when an argument changes or nothing is stored yet.
     */
    public static final RowMeasurePolicy rememberDefault(HorizontalArrangement horizontalArrangement, VerticalAlignment verticalAlignment, Composer composer, int i) {
        RowMeasurePolicy rowMeasurePolicy;
        if (Intrinsics.areEqual(horizontalArrangement, SpacingArrangements.Start) && Intrinsics.areEqual(verticalAlignment, ImageUtils.START_BIAS)) {
            // The two group keys must stay distinct and stable so each branch keeps its own slot.
            composer.startReplaceGroup(-848964613);
            composer.end(false);
            rowMeasurePolicy = DEFAULT_VALUE;
        } else {
            composer.startReplaceGroup(-848913742);
            boolean z = false;
            // The bits of i tell whether the caller already knows an argument changed. When they
            // don't settle it, the composer is asked.
            boolean z2 = ((i & 14) ^ 6) > 4 && composer.changed(horizontalArrangement) || (i & 6) == 4;
            if ((((i & 112) ^ 48) > 32 && composer.changed(verticalAlignment)) || (i & 48) == 32) {
                z = true;
            }
            z2 |= z;
            Object remembered = composer.rememberedValue();
            if (z2 || remembered == ComposerConstants.EMPTY) {
                remembered = new RowMeasurePolicy(horizontalArrangement, verticalAlignment);
                composer.updateRememberedValue(remembered);
            }
            rowMeasurePolicy = (RowMeasurePolicy) remembered;
            composer.end(false);
        }
        return rowMeasurePolicy;
    }
}
