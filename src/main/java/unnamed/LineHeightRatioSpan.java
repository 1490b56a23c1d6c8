package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Sets each line to a fixed pixel height and splits the change between top and bottom by topRatio.
 * The values are computed once, from the first non-empty line measured, and reused for every later
 * line. A later line with different font metrics still gets those same values.
 */
public final class LineHeightRatioSpan implements LineHeightSpan {

    /**
     * Target line height in pixels
     */
    public final float lineHeight;

    /**
     * Length of the text; a line ending here is the last line
     */
    public final int textLength;

    /**
     * If true, the first line keeps its original ascent
     */
    public final boolean trimTop;

    /**
     * If true, the last line keeps its original descent
     */
    public final boolean trimBottom;

    /**
     * Desired ratio of the extra space to be added to the top. If the ratio is -1, the current ratio between ascent
     * and descent is used.
     */
    public final float topRatio;

    /**
     * If true, a line that does not need to grow keeps its font metrics
     */
    public final boolean preferFixed;

    /**
     * Extra space that the line receives on the top.
     */
    public int extraTop;

    /**
     * Extra space that the line receives on the bottom.
     */
    public int extraBottom;

    /**
     * The adjusted value of {@link Paint.FontMetricsInt#ascent} for the first line.
     *
     * <p>An invalid value (i.e. {@link Integer#MIN_VALUE})  indicates that the values have not yet been resolved.
     */
    public int adjustedAscent;

    /**
     * The adjusted value of {@link Paint.FontMetricsInt#descent} for the last line.
     *
     * <p>An invalid value (i.e. {@link Integer#MIN_VALUE})  indicates that the values have not yet been resolved.
     */
    public int adjustedDescent;

    /**
     * The value of {@link Paint.FontMetricsInt#ascent} used for lines other than the first.
     *
     * <p>An invalid value (i.e. {@link Integer#MIN_VALUE})  indicates that the values have not yet been resolved.
     */
    public int defaultAscent;

    /**
     * The value of {@link Paint.FontMetricsInt#descent} used for lines other than the last.
     *
     * <p>An invalid value (i.e. {@link Integer#MIN_VALUE})  indicates that the values have not yet been resolved.
     */
    public int defaultDescent;

    public LineHeightRatioSpan(
            float lineHeight,
            int textLength,
            boolean trimTop,
            boolean trimBottom,
            float topRatio,
            boolean preferFixed
    ) {
        this.lineHeight = lineHeight;
        this.textLength = textLength;
        this.trimTop = trimTop;
        this.trimBottom = trimBottom;
        this.topRatio = topRatio;
        this.preferFixed = preferFixed;

        this.adjustedAscent = Integer.MIN_VALUE;
        this.defaultAscent = Integer.MIN_VALUE;
        this.defaultDescent = Integer.MIN_VALUE;
        this.adjustedDescent = Integer.MIN_VALUE;

        // Only values in [0, 1] and the exact value -1 pass this check.
        if (!(0f <= topRatio && topRatio <= 1f) && topRatio != -1f) {
            Checks.throwIllegalState("topRatio should be in [0..1] range or -1");
        }
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineBottom, Paint.FontMetricsInt fm) {
        int descent = fm.descent;
        int ascent = fm.ascent;
        // If we get measurement on empty line, just ignore it
        if (descent - ascent <= 0) return;

        boolean isFirstLine = (start == 0);
        boolean isLastLine = (end == textLength);
        boolean trimTop = this.trimTop;
        boolean trimBottom = this.trimBottom;

        // A single line trimmed at both ends keeps its font metrics
        if (isFirstLine && isLastLine && trimTop && trimBottom) return;

        if (adjustedAscent == Integer.MIN_VALUE) {
            // Resolve the adjusted metrics once, on the first line measured
            int targetHeight = (int) (float) Math.ceil(lineHeight);
            int heightExtra = targetHeight - (descent - ascent);

            if (preferFixed && heightExtra <= 0) {
                defaultAscent = fm.ascent;
                defaultDescent = fm.descent;

                adjustedAscent = defaultAscent;
                adjustedDescent = defaultDescent;
                extraTop = 0;
                extraBottom = 0;
            } else {
                // distributing the required height change between top and bottom according to preferences
                float ratio = topRatio;
                if (ratio == -1f) {
                    // auto
                    ratio = Math.abs((float) fm.ascent) / (fm.descent - fm.ascent);
                }

                // NOTE: ceil might violate preferred ratio, but it looks pretty enough
                int descentShift = (int) (float) (heightExtra <= 0
                        ? Math.ceil(heightExtra * ratio)
                        : Math.ceil((1f - ratio) * heightExtra));

                int fontDescent = fm.descent;
                int newDescent = descentShift + fontDescent;
                defaultDescent = newDescent;
                // The ascent is derived from the descent, so descent - ascent equals targetHeight
                // exactly whatever the rounding. Example: descent 4 + 1 = 5, ascent 5 - 21 = -16.
                int newAscent = newDescent - targetHeight;
                defaultAscent = newAscent;

                // Trimming restores the font's own ascent only on the first line and its own
                // descent only on the last line. Inner lines keep the shifted defaults.
                if (trimTop) {
                    newAscent = fm.ascent;
                }
                adjustedAscent = newAscent;
                if (trimBottom) {
                    newDescent = fontDescent;
                }
                adjustedDescent = newDescent;

                // On a trimmed side the extra space is 0.
                this.extraTop = fm.ascent - newAscent;
                this.extraBottom = newDescent - fontDescent;
            }
        }

        // A one-line text is both first and last, so it takes both adjusted values.
        fm.ascent = isFirstLine ? adjustedAscent : defaultAscent;
        fm.descent = isLastLine ? adjustedDescent : defaultDescent;
    }
}
