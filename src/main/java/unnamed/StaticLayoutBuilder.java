/*
 * Collects StaticLayout options in mutable fields with defaults (normal alignment, unbounded
 * lines, unit spacing, padding included, left-to-right) and turns them into a layout on each
 * build() call. Fields keep their values between calls.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Builds the StaticLayout of a CollapsingTextHelper label: the caller sets the fields it needs and
 * calls build(). A single ellipsized line is cut to the width before layout.
 */
public final class StaticLayoutBuilder {
    public CharSequence text;
    public final TextPaint paint;
    public final int width;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public int maxLines = Integer.MAX_VALUE;
    public float lineSpacingMultiplier = 1.0f;
    /**
     * 1 is Layout.HYPHENATION_FREQUENCY_NORMAL.
     */
    public int hyphenationFrequency = 1;
    public boolean includePad = true;
    public boolean isRtl;
    public TextUtils.TruncateAt ellipsize;

    public StaticLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
    }

    public final StaticLayout build() {
        // The empty text is stored back into the field, so later builds also see "" rather than
        // null.
        if (this.text == null) {
            this.text = "";
        }
        // A negative width is clamped to zero, for example -5 becomes 0. The same clamped value is
        // used for both ellipsizing and layout.
        int width = Math.max(0, this.width);
        CharSequence source = this.text;
        // Only a single-line label is pre-cut with TextUtils.ellipsize. Multi-line text relies on
        // the builder's own setEllipsize together with maxLines.
        if (this.maxLines == 1 && this.ellipsize != null) {
            source = TextUtils.ellipsize(source, this.paint, width, this.ellipsize);
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(source, 0, source.length(), this.paint, width);
        builder.setAlignment(this.alignment);
        builder.setIncludePad(this.includePad);
        builder.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        if (this.ellipsize != null) {
            builder.setEllipsize(this.ellipsize);
        }
        builder.setMaxLines(this.maxLines);
        // Adds no extra spacing; only the multiplier scales line height.
        builder.setLineSpacing(0.0f, this.lineSpacingMultiplier);
        builder.setHyphenationFrequency(this.hyphenationFrequency);
        return builder.build();
    }
}
