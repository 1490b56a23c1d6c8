/*
 * Draws two segments through tp0.d: from 0 to the current progress using end, and, after a gap,
 * from there to 1 using start. It then hands the DrawScope to draw. The gap is offset plus, in
 * some cases, a size-derived amount, taken as a fraction of the scaled width.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class ProgressDrawer extends Lambda implements Function1 {
    public final int step;
    public final float offset;
    public final Function0 progress;
    public final long start;
    public final long end;
    public final Function1 draw;

    public ProgressDrawer(int step, float offset, Function0 progress, long start, long end, Function1 draw) {
        super(1);
        this.step = step;
        this.offset = offset;
        this.progress = progress;
        this.start = start;
        this.end = end;
        this.draw = draw;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawUtils = (DrawScope) obj;
        DrawContext drawUtils2 = new DrawContext(drawUtils);
        float f = yB0.c(drawUtils2.d());
        float f2 = this.offset;
        // The size-derived amount is added to offset only when rY.w(step, 0) is false and yB0.c of
        // the size is not greater than yB0.e of it.
        if (!rY.w(this.step, 0) && !(yB0.c(drawUtils2.d()) > yB0.e(drawUtils2.d()))) {
            f2 += drawUtils2.ca(f);
        }
        // Turns the gap into a fraction of the scaled yB0.e size.
        float ca = f2 / drawUtils2.ca(yB0.e(drawUtils2.d()));
        float floatValue = ((Number) this.progress.invoke()).floatValue();
        // The second segment starts at progress plus the smaller of progress and the gap. Progress
        // 0.3 with gap 0.05 starts at 0.35, while progress 0.02 with the same gap starts at 0.04.
        float min = Math.min(floatValue, ca) + floatValue;
        // Skipped once that start passes 1, so near-full progress draws no second segment.
        if (min <= 1.0f) {
            tp0.d(drawUtils2, min, 1.0f, this.start, f, this.step);
        }
        // The first segment is always drawn, even at progress 0.
        tp0.d(drawUtils2, 0.0f, floatValue, this.end, f, this.step);
        // The extra drawing runs last, on top of both segments.
        this.draw.invoke(drawUtils);
        return Unit.INSTANCE;
    }
}
