/*
 * Positions a footer box and a header box during a placement pass. The footer goes at the origin,
 * and the header is placed at an offset from it that is corrected against two float limits. The
 * four FloatSource values are read again at every invocation, so the header follows their current
 * values. The boxes and the measure context are fixed at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class IndicatorLayout extends Lambda implements UnaryFunction {
    public final MeasuredBox header;
    public final MeasureContext layout;
    public final MeasuredBox footer;
    public final FloatSource topPadding;
    public final FloatSource bottomPadding;
    public final FloatSource widthSpec;
    public final FloatSource heightSpec;

    public IndicatorLayout(MeasuredBox headerBox, MeasureContext measureContext, MeasuredBox footerBox, FloatSource topSource, FloatSource bottomSource, FloatSource widthSource, FloatSource heightSource) {
        super(1);
        this.header = headerBox;
        this.layout = measureContext;
        this.footer = footerBox;
        this.topPadding = topSource;
        this.bottomPadding = bottomSource;
        this.widthSpec = widthSource;
        this.heightSpec = heightSource;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementContext placement = (PlacementContext) obj;
        MeasuredBox headerBox = this.header;
        // A header taller than the small spacing, converted to pixels, selects the large top and
        // bottom paddings; otherwise both use the small padding.
        boolean z = headerBox.height > this.layout.toPixels(SpacingDefaults.smallSpacing);
        final float f = z ? IndicatorSpacing.largeTopPadding : IndicatorSpacing.smallPadding;
        final float f2 = z ? IndicatorSpacing.largeBottomPadding : IndicatorSpacing.smallPadding;
        MeasuredBox footerBox = this.footer;
        PlacementContext.placeRelative(placement, footerBox, 0, 0);
        final int i = footerBox.height;
        final int offsetX = i - this.layout.toPixels(f);
        final int negativeWidth = -headerBox.width;
        final int offsetY = this.layout.toPixels(f2) + negativeWidth;
        final float readFloat = this.topPadding.readFloat() + offsetY;
        final float readFloat2 = this.bottomPadding.readFloat() + offsetX + headerBox.height;
        float readFloat3 = this.widthSpec.readFloat() - readFloat2;
        final float readFloat4 = readFloat - this.heightSpec.readFloat();
        // Worked example: footer height 100, f in pixels 8, header 30 wide and 40 high, f2 in
        // pixels 8, both paddings 0, widthSpec 120, heightSpec 0. Then offsetX is 92 and offsetY
        // is -22; readFloat3 is -12, so x = 80; readFloat4 is -22, so y = 0.
        PlacementContext.placeRelative(placement, headerBox, readFloat3 < 0.0f ? MathUtils.roundToInt(readFloat3) + offsetX : offsetX, readFloat4 < 0.0f ? offsetY - MathUtils.roundToInt(readFloat4) : offsetY);
        return Unit.INSTANCE;
    }
}
