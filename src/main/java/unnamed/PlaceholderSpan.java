/*
 * Text span that draws nothing and reports a width of zero, while copying the paint's font metrics
 * into the line's metrics. getSize must run before getAscent or getFontMetrics, because it sets
 * laidOut and stores the metrics; until then those calls fail.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class PlaceholderSpan extends ReplacementSpan {
    public int ascentPx;
    public Paint.FontMetricsInt fontMetrics;
    public boolean laidOut;
    public int widthPx;

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
    }

    /**
     * Reading the metrics before getSize has stored them fails instead of returning null.
     */
    public final Paint.FontMetricsInt getFontMetrics() {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        if (fontMetricsInt != null) {
            return fontMetricsInt;
        }
        hT.len("fontMetrics");
        throw null;
    }

    public final int getAscent() {
        if (!this.laidOut) {
            Checks.throwIllegalState("PlaceholderSpan is not laid out yet.");
        }
        return this.ascentPx;
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        this.laidOut = true;
        paint.getTextSize();
        this.fontMetrics = paint.getFontMetricsInt();
        // A descent that does not exceed the ascent means zero or negative line height, and such
        // metrics are rejected.
        if (getFontMetrics().descent <= getFontMetrics().ascent) {
            Checks.illegalArgument("Invalid fontMetrics: line height can not be negative.");
        }
        this.widthPx = (int) (float) Math.ceil(0.0F);
        this.ascentPx = (int) (float) Math.ceil(0.0F);
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = getFontMetrics().ascent;
            fontMetricsInt.descent = getFontMetrics().descent;
            fontMetricsInt.leading = getFontMetrics().leading;
            // Ascent is negative upward, so this keeps at least ascentPx of room above the
            // baseline. With ascentPx 0, only a positive ascent is clamped, to 0.
            if (fontMetricsInt.ascent > (-getAscent())) {
                fontMetricsInt.ascent = -getAscent();
            }
            // Widens top and bottom so they still enclose the adjusted ascent and descent.
            fontMetricsInt.top = Math.min(getFontMetrics().top, fontMetricsInt.ascent);
            fontMetricsInt.bottom = Math.max(getFontMetrics().bottom, fontMetricsInt.descent);
        }
        if (!this.laidOut) {
            Checks.throwIllegalState("PlaceholderSpan is not laid out yet.");
        }
        return this.widthPx;
    }
}
