/*
 * Wraps a TextPaint whose text size is set to 10. A static ThreadLocal gives each thread its own
 * slot.
 */
package unnamed;

import android.text.TextPaint;

public final class TextPaintHolder {

    public static final ThreadLocal threadLocalPaint = new ThreadLocal();
    public final TextPaint paint;

    public TextPaintHolder() {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(10.0f);
        this.paint = textPaint;
    }
}
