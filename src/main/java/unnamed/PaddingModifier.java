/*
 * Layout node that insets its child by padding values resolved for the current layout direction.
 */
package unnamed;

import kotlin.collections.EmptyMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;

public final class PaddingModifier extends Modifier.Node implements ResultResolver {
    public Modifier3 paddingValues;

    @Override
    public final MeasureResult measure(MeasureScope layoutDirectionProvider,
                                       IntrinsicMeasurable measurable, long constraints) {
        float resolvedStart = paddingValues.start(layoutDirectionProvider.getLayoutDirection());
        float resolvedTop = paddingValues.top();
        float resolvedEnd = paddingValues.end(layoutDirectionProvider.getLayoutDirection());
        float resolvedBottom = paddingValues.bottom();
        // Negative padding on any side is reported through Preconditions.require before anything
        // is converted to pixels.
        if (Float.compare(resolvedStart, 0) < 0 | Float.compare(resolvedTop, 0) < 0 | Float.compare(resolvedEnd, 0) < 0 | Float.compare(resolvedBottom, 0) < 0) {
            Preconditions.require("Padding must be non-negative");
        }
        int paddingLeftPx = layoutDirectionProvider.toPx(resolvedStart);
        int paddingHorizontalPx = paddingLeftPx + layoutDirectionProvider.toPx(resolvedEnd);
        int paddingTopPx = layoutDirectionProvider.toPx(resolvedTop);
        int paddingVerticalPx = paddingTopPx + layoutDirectionProvider.toPx(resolvedBottom);
        // The child is measured with constraints deflated by the total horizontal and vertical
        // padding. The reported size adds the padding back and is then clamped to the incoming
        // constraints. For example, 8 px start and end padding around a 100 px child gives 116,
        // limited by the maximum width.
        PackedSize targetSize = measurable.measure(Constraints.deflate(constraints, -paddingHorizontalPx, -paddingVerticalPx));
        int boundedWidth = Constraints.constrainHorizontal(paddingHorizontalPx + targetSize.width, constraints);
        int boundedHeight = Constraints.constrainVertical(paddingVerticalPx + targetSize.height, constraints);
        // The child is placed offset by the start and top padding, in pixels.
        PaddingPlacement placement = new PaddingPlacement(targetSize, paddingLeftPx, paddingTopPx, 2);
        return layoutDirectionProvider.layout(boundedWidth, boundedHeight, EmptyMap.INSTANCE, placement);
    }
}
