/*
 * Holds every argument of one LayoutComposables.layoutContent call so that Compose can run it
 * again later with a Composer. invoke receives the Composer and an int whose value it ignores,
 * recomputes the two change-flag masks through BitMask.updateChangedFlags, and forwards all stored
 * fields in the order they were captured. All fields are final, so each re-run uses the same
 * arguments.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class ContentLayoutCall extends Lambda implements Function2 {
    public final Modifier gap;
    public final ShapeOptions elevation;
    public final long minZoom;
    public final long maxZoom;
    public final long mode;
    public final ComposableLambdaImpl radial;
    public final TextStyle sweep;
    public final StyleOptions mass;
    public final BorderOptions slope;
    public final Function2 intercept;
    public final ComposableLambdaImpl falloff;
    public final int padding;
    public final int hasGap;

    /**
     * The last two ints become padding and hasGap, the raw flag masks that invoke passes through
     * BitMask.updateChangedFlags. The other arguments are stored exactly as given.
     */
    public ContentLayoutCall(Modifier modifier2, ShapeOptions shapeOptions, long j, long j2, long j3, ComposableLambdaImpl radial2, TextStyle textStyle, StyleOptions mass2, BorderOptions onLongClick, Function2 function2, ComposableLambdaImpl falloff2, int type, int length) {
        super(2);
        this.gap = modifier2;
        this.elevation = shapeOptions;
        this.minZoom = j;
        this.maxZoom = j2;
        this.mode = j3;
        this.radial = radial2;
        this.sweep = textStyle;
        this.mass = mass2;
        this.slope = onLongClick;
        this.intercept = function2;
        this.falloff = falloff2;
        this.padding = type;
        this.hasGap = length;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Or-ing 1 sets the lowest bit of the first mask before it is updated, so padding 0
        // becomes updateChangedFlags(1). hasGap is updated as it stands.
        int tag = BitMask.updateChangedFlags(this.padding | 1);
        int tag2 = BitMask.updateChangedFlags(this.hasGap);
        // Arguments keep the constructor's order, with the Composer taken from invoke's first
        // argument placed between the stored values and the two masks.
        LayoutComposables.layoutContent(this.gap, this.elevation, this.minZoom, this.maxZoom, this.mode, this.radial, this.sweep, this.mass, this.slope, this.intercept, this.falloff, (Composer) obj, tag, tag2);
        return Unit.INSTANCE;
    }
}
