/*
 * Supplies a Compose row measure policy. The start arrangement with top alignment always gets the
 * shared DEFAULT_VALUE. Any other pair is remembered in the composition and rebuilt only when
 * either argument changed or nothing is stored yet.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import kotlin.jvm.internal.Intrinsics;

public abstract class StateHolders {
    public static final RowMeasurePolicy DEFAULT_VALUE = new RowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop());

    public static final RowMeasurePolicy rememberDefault(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer, int i) {
        RowMeasurePolicy rowMeasurePolicy;
        if (Intrinsics.areEqual(horizontalArrangement, Arrangement.INSTANCE.getStart()) && Intrinsics.areEqual(verticalAlignment, Alignment.Companion.getTop())) {
            // Each branch has its own replace group, which keeps their remembered slots apart when
            // the arguments switch between the default pair and a custom one.
            composer.startReplaceGroup(-848964613);
            composer.endReplaceGroup();
            rowMeasurePolicy = DEFAULT_VALUE;
        } else {
            composer.startReplaceGroup(-848913742);
            boolean z = false;
            // (i & 6) == 4 counts the arrangement as changed without asking the composer;
            // otherwise ((i & 14) ^ 6) > 4 decides whether composer.changed is consulted. E.g. i =
            // 0 gives 6 > 4, so composer.changed is asked, while i = 4 gives 2 and uses the flag
            // bits instead.
            boolean z2 = ((i & 14) ^ 6) > 4 && composer.changed(horizontalArrangement) || (i & 6) == 4;
            // Applies the same test to the alignment bits; e.g. i = 32 gives (32 ^ 48) = 16, which
            // is not above 32, and (32 & 48) == 32, so the alignment counts as changed.
            if ((((i & 112) ^ 48) > 32 && composer.changed(verticalAlignment)) || (i & 48) == 32) {
                z = true;
            }
            z2 |= z;
            Object remembered = composer.rememberedValue();
            // ComposerConstants.EMPTY means nothing is stored yet, so the first composition always
            // builds a policy.
            if (z2 || remembered == ComposerConstants.EMPTY) {
                remembered = new RowMeasurePolicy(horizontalArrangement, verticalAlignment);
                composer.updateRememberedValue(remembered);
            }
            rowMeasurePolicy = (RowMeasurePolicy) remembered;
            composer.endReplaceGroup();
        }
        return rowMeasurePolicy;
    }
}
