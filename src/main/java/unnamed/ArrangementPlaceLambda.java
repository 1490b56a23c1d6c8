/*
 * Places three measured children in a row whose height is $buttonBarHeight. The $field item goes
 * at x 0. The button bar goes at an x chosen by the horizontal strategy in $placeable. The
 * $fabPlaceable item sits flush against the right edge of the width taken from $packedConstraints.
 * Both outer items are centered vertically, while the bar's y follows $verticalArrangement. All
 * inputs are captured at construction, so every run places the same layout.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArrangementPlaceLambda extends Lambda implements Function1 {
    public final PackedSize $field;
    public final int $buttonBarHeight;
    public final PackedSize $buttonBar;
    public final ArrangeStrategy $placeable;
    public final long $packedConstraints;
    public final PackedSize $fabPlaceable;
    public final MeasureScope $constraints;
    public final VerticalArrangement $verticalArrangement;

    /**
     * The trailing flags argument is not stored. The MeasureScope is kept as $constraints and is
     * only used to turn the default spacing into pixels.
     */
    public ArrangementPlaceLambda(PackedSize packedSize, int buttonBarHeight, PackedSize packedSize2, ArrangeStrategy arrangeStrategy, long packedConstraints, PackedSize packedSize3, MeasureScope layoutDirectionProvider, VerticalArrangement verticalArrangement, int flags) {
        super(1);
        this.$field = packedSize;
        this.$buttonBarHeight = buttonBarHeight;
        this.$buttonBar = packedSize2;
        this.$placeable = arrangeStrategy;
        this.$packedConstraints = packedConstraints;
        this.$fabPlaceable = packedSize3;
        this.$constraints = layoutDirectionProvider;
        this.$verticalArrangement = verticalArrangement;
    }

    @Override
    public final Object invoke(Object scope) {
        PlacementCoordinatesSnapshot placementBase = (PlacementCoordinatesSnapshot) scope;
        PackedSize field = this.$field;
        // Centers the leading item vertically using its width component, e.g. row height 56 and
        // width 24 give y (56 - 24) / 2 = 16.
        int height = (this.$buttonBarHeight - field.width) / 2;
        PlacementCoordinatesSnapshot.placeRelative(placementBase, field, 0, height);
        HorizontalAlignment center = SpacingArrangements.Center;
        int verticalY = 0;
        ArrangeStrategy arrangeStrategy = this.$placeable;
        int horizontalX = 0;
        PackedSize width = this.$fabPlaceable;
        PackedSize buttonBar = this.$buttonBar;
        long constraints = this.$packedConstraints;
        if (Intrinsics.areEqual(arrangeStrategy, center)) {
            // The Center strategy starts with the bar centered in the full width, e.g. width 400
            // and bar 120 give x 140, and the branches below then clamp it.
            horizontalX = (FloatValue.extractWidth(constraints) - buttonBar.height) / 2;
            int height1 = field.height;
            // keep the centered bar clear of the leading item and the fab
            if (horizontalX < height1) {
                // The expression reduces to height1, so the bar starts right where the leading
                // item ends.
                horizontalX = height1 - horizontalX + horizontalX;
            } else {
                int height2 = buttonBar.height;
                if (height2 + horizontalX > FloatValue.extractWidth(constraints) - width.height) {
                    // Shifts the bar left so its right edge meets the $fabPlaceable item, e.g.
                    // width 400, fab 56, bar 120 and x 300 give 344 - 420 + 300 = 224.
                    horizontalX = (FloatValue.extractWidth(constraints) - width.height) - (buttonBar.height + horizontalX) + horizontalX;
                }
            }
        } else {
            if (Intrinsics.areEqual(arrangeStrategy, SpacingArrangements.End)) {
                // End puts the bar immediately to the left of the $fabPlaceable item.
                horizontalX = (FloatValue.extractWidth(constraints) - buttonBar.height) - width.height;
            } else {
                float defaultSpacing = Dimens.defaultSpacing;
                // Any other strategy takes the larger of the default spacing in pixels and the
                // leading item's extent, so the bar never starts inside the leading item.
                horizontalX = Math.max(this.$constraints.toPixels(defaultSpacing), field.height);
            }
        }
        VerticalArrangement arrangement = this.$verticalArrangement;
        // Compared against the same Center constant as the horizontal check; any value other than
        // Center or Bottom leaves y at 0.
        if (Intrinsics.areEqual(arrangement, center)) {
            verticalY = (this.$buttonBarHeight - buttonBar.width) / 2;
        } else if (Intrinsics.areEqual(arrangement, SpacingArrangements.Bottom)) {
            verticalY = this.$buttonBarHeight - buttonBar.width;
        }
        PlacementCoordinatesSnapshot.placeRelative(placementBase, buttonBar, horizontalX, verticalY);
        // Pinned to the right edge and centered vertically by the same rule as the leading item.
        PlacementCoordinatesSnapshot.placeRelative(placementBase, width, FloatValue.extractWidth(constraints) - width.height, (this.$buttonBarHeight - width.width) / 2);
        return Unit.INSTANCE;
    }
}
