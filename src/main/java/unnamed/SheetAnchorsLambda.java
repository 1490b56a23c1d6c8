/*
 * Fills the drag anchors for a sheet. Hidden always sits at the full sheet height.
 * PartiallyExpanded sits at half the height when allowed. Expanded sits at the height minus the
 * offset, never below 0.
 */
package unnamed;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.material3.internal.DraggableAnchorsConfig;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SheetAnchorsLambda extends Lambda implements Function1 {
    public final float $sheetHeight;
    public final long $sheetOffset;
    public final SheetState $sheetState;

    public SheetAnchorsLambda(float sheetHeight, long sheetOffset, SheetState sheetState) {
        super(1);
        this.$sheetHeight = sheetHeight;
        this.$sheetOffset = sheetOffset;
        this.$sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object scope) {
        DraggableAnchorsConfig builder = (DraggableAnchorsConfig) scope;
        SheetValue hidden = SheetValue.Hidden;
        float initialValue = this.$sheetHeight;
        Float hiddenValue = initialValue;
        builder.getAnchors$material3_release().put(hidden, hiddenValue);
        // Only the low 32 bits of the packed offset are read, as an int.
        int offsetHeight = (int) (this.$sheetOffset & 4294967295L);
        float sheetOffset = offsetHeight;
        Map entries = builder.getAnchors$material3_release();
        // Added only when the offset exceeds half the height and the state does not skip this
        // anchor, e.g. height 800 and offset 600 put it at 400.
        if (sheetOffset > initialValue / 2 && !this.$sheetState.getSkipPartiallyExpanded$material3_release()) {
            entries.put(SheetValue.PartiallyExpanded, initialValue / 2.0f);
        }
        // A zero offset adds no Expanded anchor. Height 800 with offset 600 gives 200, and an
        // offset above the height clamps to 0.
        if (offsetHeight != 0) {
            entries.put(SheetValue.Expanded, Math.max(0.0f, initialValue - sheetOffset));
        }
        return Unit.INSTANCE;
    }
}
