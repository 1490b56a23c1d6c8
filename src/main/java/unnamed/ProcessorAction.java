/*
 * Sets progress bar range information on a semantics receiver, so accessibility services can read
 * a bounded value from the scale and range it was built with.
 */
package unnamed;

import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProcessorAction extends Lambda implements Function1 {
    public final float scale;
    public final ClosedFloatingPointRange<Float> layout;
    public final int index;

    public ProcessorAction(float scale, ClosedFloatingPointRange<Float> layout, int index) {
        super(1);
        this.scale = scale;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public final Object invoke(Object receiver) {
        SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) receiver;
        ClosedFloatingPointRange<Float> layout;
        // The current value is MathUtils.scaledSize of scale over the range, read back as a float
        // through Number; the range and index, the steps argument, pass through unchanged.
        ProgressBarRangeInfo progress = new ProgressBarRangeInfo(((Number) MathUtils.scaledSize(this.scale, layout = this.layout)).floatValue(), layout, index);
        SemanticsPropertiesKt.setProgressBarRangeInfo(scope, progress);
        return Unit.INSTANCE;
    }
}
