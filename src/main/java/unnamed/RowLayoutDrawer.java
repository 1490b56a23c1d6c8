/*
 * Placement block for a row of parts, most of them optional. The middle part goes at the origin
 * first. Start, center, bottom and start-text follow from left to right, end-text and end sit
 * against the right edge, and the label runs along the bottom. Vertical offsets come from
 * RowLayoutHelper inside the band above the label. The top part moves between its base position
 * and a raised one as metrics.fraction goes from 0 to 1. In this code a part's width field serves
 * for vertical centring and its height field for horizontal offsets.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RowLayoutDrawer extends Lambda implements Function1 {
    public final int height;
    public final int width;
    public final PackedSize startPlaceable;
    public final PackedSize endPlaceable;
    public final PackedSize centerPlaceable;
    public final PackedSize endTextPlaceable;
    public final PackedSize bottomPlaceable;
    public final PackedSize topPlaceable;
    public final PackedSize startTextPlaceable;
    public final PackedSize middlePlaceable;
    public final PackedSize labelPlaceable;
    public final RowMetrics metrics;
    public final MeasureScope density;

    public RowLayoutDrawer(int height1, int width1, PackedSize startP, PackedSize endP, PackedSize centerP, PackedSize endTextP, PackedSize bottomP, PackedSize topP, PackedSize startTextP, PackedSize middleP, PackedSize labelP, RowMetrics metricsParam, MeasureScope densityParam) {
        super(1);
        this.height = height1;
        this.width = width1;
        this.startPlaceable = startP;
        this.endPlaceable = endP;
        this.centerPlaceable = centerP;
        this.endTextPlaceable = endTextP;
        this.bottomPlaceable = bottomP;
        this.topPlaceable = topP;
        this.startTextPlaceable = startTextP;
        this.middlePlaceable = middleP;
        this.labelPlaceable = labelP;
        this.metrics = metricsParam;
        this.density = densityParam;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementBase placementBase = (PlacementBase) obj;
        RowMetrics metrics = this.metrics;
        float f = metrics.fraction;
        MeasureScope density = this.density;
        float densityValue = density.getDensityValue();
        LayoutDirection layoutDirection = density.getLayoutDirection();
        float f2 = RowLayoutHelper.spacingDp;
        // Placed at offset 0 before every other part.
        PlacementBase.placeAtOffset(placementBase, this.middlePlaceable, 0L);
        PackedSize packedSize = this.labelPlaceable;
        int iHeightOf = RowMeasurePolicy.heightOf(packedSize);
        // i is the height of the band above the label. For example, height 72 with a 16-pixel
        // label leaves 56.
        int i = this.height - iHeightOf;
        Modifier3 modifier3 = metrics.spacing;
        // Top padding in pixels: the spacing value times density, rounded. For example, 4 at
        // density 2.5 gives 10.
        int iRoundToInt = LazyItemSource.roundToInt(modifier3.getSpacing() * densityValue);
        // Second padding value in pixels, from the spacing modifier and the layout direction
        // through b.g, times density.
        int iRoundToInt2 = LazyItemSource.roundToInt(androidx.compose.foundation.layout.b.g(modifier3, layoutDirection) * densityValue);
        // f3 is RowMeasurePolicy.spacing in pixels; it is subtracted from the start part's width
        // when shifting the top part.
        float f3 = RowMeasurePolicy.spacing * densityValue;
        PackedSize packedSize2 = this.startPlaceable;
        if (packedSize2 != null) {
            // The factor (1 + 0.0f) is 1, so this centres the part in the band. For example, i of
            // 56 and a width field of 24 give y of 16.
            PlacementBase.placeRelative(placementBase, packedSize2, 0, Math.round((1 + 0.0f) * ((i - packedSize2.width) / 2.0f)));
        }
        PackedSize packedSize3 = this.topPlaceable;
        boolean z = metrics.reversed;
        if (packedSize3 != null) {
            // When reversed, the top part's base y is centred like the start part; otherwise it
            // sits at the top padding.
            int iRound = z ? Math.round((1 + 0.0f) * ((i - packedSize3.width) / 2.0f)) : iRoundToInt;
            // x is the padding plus (1 − fraction) × (start width − f3), or just the padding when
            // there is no start part. For example, start width 40, f3 10, fraction 0.5 and padding
            // 16 give 15 + 16 = 31. y is interpolated by fraction between the base y and minus
            // half the width field.
            PlacementBase.placeRelative(placementBase, packedSize3, LazyItemSource.roundToInt(packedSize2 == null ? 0.0f : (1 - f) * (RowMeasurePolicy.widthOf(packedSize2) - f3)) + iRoundToInt2, ComposeUtils.interpolate(f, iRound, -(packedSize3.width / 2)));
        }
        PackedSize packedSize4 = this.centerPlaceable;
        if (packedSize4 != null) {
            // The center part starts right after the start part's width; its y depends on reversed
            // and on the top part.
            PlacementBase.placeRelative(placementBase, packedSize4, RowMeasurePolicy.widthOf(packedSize2), RowLayoutHelper.verticalOffset(z, i, iRoundToInt, packedSize3, packedSize4));
        }
        // Combined start and center widths give the x of the bottom and start-text parts. For
        // example, 40 + 24 = 64.
        int iWidthOf = RowMeasurePolicy.widthOf(packedSize2) + RowMeasurePolicy.widthOf(packedSize4);
        PackedSize packedSize5 = this.bottomPlaceable;
        // Placed without the null check the neighbouring parts get.
        PlacementBase.placeRelative(placementBase, packedSize5, iWidthOf, RowLayoutHelper.verticalOffset(z, i, iRoundToInt, packedSize3, packedSize5));
        PackedSize packedSize6 = this.startTextPlaceable;
        if (packedSize6 != null) {
            PlacementBase.placeRelative(placementBase, packedSize6, iWidthOf, RowLayoutHelper.verticalOffset(z, i, iRoundToInt, packedSize3, packedSize6));
        }
        int i2 = this.width;
        PackedSize packedSize7 = this.endTextPlaceable;
        PackedSize packedSize8 = this.endPlaceable;
        if (packedSize7 != null) {
            // x is the row width minus the end part's width minus this part's height field, which
            // puts it just left of the end part. For example, 360 − 48 − 20 = 292.
            PlacementBase.placeRelative(placementBase, packedSize7, (i2 - RowMeasurePolicy.widthOf(packedSize8)) - packedSize7.height, RowLayoutHelper.verticalOffset(z, i, iRoundToInt, packedSize3, packedSize7));
        }
        if (packedSize8 != null) {
            // Placed flush against the right edge and centred in the band like the start part.
            PlacementBase.placeRelative(placementBase, packedSize8, i2 - packedSize8.height, Math.round((1 + 0.0f) * ((i - packedSize8.width) / 2.0f)));
        }
        if (packedSize != null) {
            PackedSize packedSize9 = packedSize;
            // The label starts at x 0, directly below the band, at y i.
            PlacementBase.placeRelative(placementBase, packedSize9, 0, i);
        }
        return Unit.INSTANCE;
    }
}
