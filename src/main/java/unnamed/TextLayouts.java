/*
 * Static wrappers over Android text, input-method and window APIs. Each forwards its arguments to
 * a single platform constructor or call and keeps no state.
 */
package unnamed;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;

public abstract class TextLayouts {
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics getBoringMetrics(
            CharSequence text,
            TextPaint paint,
            TextDirectionHeuristic textDir) {
        // Passes true for useFallbackLineSpacing and null metrics, so a new Metrics object is
        // made; the result is null when the text cannot use a BoringLayout.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static BoringLayout createBoringLayout(
            CharSequence text,
            TextPaint paint,
            int width,
            Layout.Alignment align,
            BoringLayout.Metrics metrics,
            boolean includePadding,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth,
            boolean useFallbackLineSpacing) {
        // Sets the spacing multiplier to 1.0 and the extra spacing to 0.0, so no line spacing is
        // added beyond the font metrics.
        return new BoringLayout(
                text,
                paint,
                width,
                align,
                1.0f,
                0.0f,
                metrics,
                includePadding,
                ellipsize,
                ellipsizedWidth,
                useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object callback) {
        // An object that is not an OnBackInvokedCallback throws ClassCastException here; null is
        // returned as null.
        return (OnBackInvokedCallback) callback;
    }

    public static void setLineBreakConfig(
            StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
