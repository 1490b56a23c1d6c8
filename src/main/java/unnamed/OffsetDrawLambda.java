/*
 * Draw callback that captures an offset, a ValueSupplier and a fill flag. On invoke it renders a
 * cached bitmap through FileIconUtils, using a size value from the draw scope halved. It then
 * passes a TraceBlock holding the supplier, the flag, that bitmap and a SizeSpec from the offset
 * to drawScope.b.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetDrawLambda extends Lambda implements Function1 {
    public final long paint;
    public final ValueSupplier $this_drawWithOffset;
    public final boolean $fillBlurArea;

    public OffsetDrawLambda(long offset, ValueSupplier valueSupplier, boolean fillBlurArea) {
        super(1);
        this.paint = offset;
        this.$this_drawWithOffset = valueSupplier;
        this.$fillBlurArea = fillBlurArea;
    }

    @Override
    public final Object invoke(Object object) {
        ni drawScope = (ni) object;
        // Size value: the float in the upper 32 bits of the long from drawScope.c.d(), halved; if
        // those bits hold 400.0f, 200.0 is passed.
        BitmapConfigInspector imageBitmap = FileIconUtils.renderToCachedBitmap(drawScope, Float.intBitsToFloat((int) (drawScope.c.d() >> 32)) / 2.0F);
        SizeSpec rect = new SizeSpec(5, paint);
        return drawScope.b(new TraceBlock($this_drawWithOffset, $fillBlurArea, imageBitmap, rect));
    }
}
