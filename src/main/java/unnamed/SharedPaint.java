/*
 * Keeps one static Paint used by all callers, so changing its settings affects every caller.
 */
package unnamed;

import android.graphics.Paint;

public abstract class SharedPaint {

    // flags 3 = ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG
    public static final Paint ANTI_ALIAS_PAINT = new Paint(3);
}
