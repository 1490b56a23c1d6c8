package unnamed;

import android.graphics.Typeface;

/**
 * A text appearance's font as loaded: style is applied to the retrieved typeface, and loaded is
 * set once retrieval ends, whether it succeeded or failed.
 */
public final class FontHolder {
    public int style;
    public Typeface typeface;
    public boolean loaded;
}
