/*
 * Stores every argument of one V5.b call and replays that call each time it is invoked as a
 * two-argument function, with the Composer passed as the first argument. The replay does not use
 * the number passed in. It uses the stored flag words instead: flags with its lowest bit forced
 * on, and changedFlags unchanged, each passed through sZ.tag.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupProperties;
import kotlin.jvm.functions.Function3;

public final class CircularIndicatorContent extends Lambda implements Function2 {
    public final boolean enabled;
    public final Function0 progressState;
    public final Modifier modifier;
    public final long color;
    public final ScrollState trackShape;
    public final PopupProperties strokeStyle;
    public final Shape animationSpec;
    public final long backgroundColor;
    public final float strokeWidth;
    public final float gapSize;
    public final BorderStroke strokeCap;
    public final Function3 indicatorStyle;
    public final int flags;
    public final int changedFlags;

    public CircularIndicatorContent(boolean enabled, Function0 progressState, Modifier modifier, long color, ScrollState trackShape, PopupProperties strokeStyle, Shape animationSpec, long backgroundColor, float f, float f2, BorderStroke cap, Function3 indicatorStyle, int i, int i2) {
        // An arity of 2 matches the two-argument invoke below.
        super(2);
        this.enabled = enabled;
        this.progressState = progressState;
        this.modifier = modifier;
        this.color = color;
        this.trackShape = trackShape;
        this.strokeStyle = strokeStyle;
        this.animationSpec = animationSpec;
        this.backgroundColor = backgroundColor;
        this.strokeWidth = f;
        this.gapSize = f2;
        this.strokeCap = cap;
        this.indicatorStyle = indicatorStyle;
        this.flags = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // OR-ing with 1 sets bit 0 before sZ.tag, so flags 6 becomes 7 and flags 7 stays 7.
        int tag = sZ.tag(this.flags | 1);
        int tag2 = sZ.tag(this.changedFlags);
        V5.b(enabled, progressState, modifier, color, trackShape, strokeStyle, animationSpec, backgroundColor, strokeWidth, gapSize, strokeCap, indicatorStyle, (Composer) obj, tag, tag2);
        return Unit.INSTANCE;
    }
}
