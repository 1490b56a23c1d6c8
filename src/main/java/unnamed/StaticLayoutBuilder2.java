/*
 * Builds a StaticLayout at a given width. It copies line spacing, font padding, break strategy and
 * hyphenation from a TextView, so the layout follows that view's settings. A customizer then
 * receives the builder and the view.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public abstract class StaticLayoutBuilder2 {
    public static StaticLayout buildStaticLayout(CharSequence charSequence, Layout.Alignment alignment, int width, int maxLines, TextView textView, TextPaint textPaint, LayoutBuilderCustomizer customizer) {
        StaticLayout.Builder builder;
        // The whole sequence is laid out, from 0 to its length.
        builder = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), textPaint, width);
        // A maxLines of -1 means no limit and maps to Integer.MAX_VALUE; any other value passes
        // through unchanged.
        builder.setAlignment(alignment).setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier()).setIncludePad(textView.getIncludeFontPadding()).setBreakStrategy(textView.getBreakStrategy()).setHyphenationFrequency(textView.getHyphenationFrequency()).setMaxLines(maxLines == -1 ? Integer.MAX_VALUE : maxLines);
        try {
            customizer.customize(builder, textView);
        } catch (ClassCastException unused) {
            // customization is optional; fall back to the plain builder
        }
        return builder.build();
    }
}
