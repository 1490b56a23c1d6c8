package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintAccess;

/** Static holder: AppCompat's fixes for platform drawable bugs, applied to each drawable it hands out. */
public final class DrawableFixes {
    private DrawableFixes() {
    }

    public static void apply(Drawable drawable) {
        TintAccess.fixDrawable(drawable);
    }
}
