/*
 * Measures a layout by running a content function in one of two scopes kept on a shared
 * MeasureNode. The scope's layout direction, density and font scale are first copied into the
 * node's MeasureState. The matching index counter is reset to zero, the content runs, and the
 * counter's final value is packed with the result into a MeasureResultWrapper.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function2;

public final class MeasureWrapper extends LayoutNodeBase {
    public final Function2 content;
    public final MeasureNode state;

    public MeasureWrapper(MeasureNode measureNode, Function2 function2, String str) {
        super(str);
        this.state = measureNode;
        this.content = function2;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List list, long j) {
        MeasureNode layoutNode = this.state;
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        MeasureState measureState = layoutNode.measureState;
        measureState.layoutDirection = layoutDirection;
        measureState.density = scope.getDensity();
        measureState.fontScale = scope.getFontScale();
        // The MeasureState path runs when this pass is looking ahead or the root has no lookahead
        // root; otherwise the lookahead scope runs.
        if (scope.isLookingAhead() || layoutNode.root.lookaheadRoot == null) {
            // Resetting before invoking makes the index read afterwards count only what this pass
            // produced.
            layoutNode.currentIndex = 0;
            MeasureResult result = (MeasureResult) this.content.invoke(measureState, new FloatValue(j));
            // The final 1 or 0 marks which of the two paths built the wrapper.
            return new MeasureResultWrapper(result, layoutNode, layoutNode.currentIndex, result, 1);
        }
        layoutNode.currentLookaheadIndex = 0;
        MeasureResult lookaheadResult = (MeasureResult) this.content.invoke(layoutNode.lookaheadScope, new FloatValue(j));
        int i = layoutNode.currentLookaheadIndex;
        return new MeasureResultWrapper(lookaheadResult, layoutNode, i, lookaheadResult, 0);
    }
}
