/*
 * Thin static forwarders that read and write a view's background tint list and tint mode through
 * ViewCompat.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import androidx.core.view.ViewCompat;

// Static holder: a view's own background tint, through ViewCompat.
public final class ViewCompatHelper {
    /**
     * Private constructor: the class carries only static methods and is never instantiated.
     */
    private ViewCompatHelper() {
    }

    public static ColorStateList getBackgroundTintList(View view) {
        return ViewCompat.getBackgroundTintList(view);
    }

    public static void setBackgroundTintList(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }

    public static PorterDuff.Mode getBackgroundTintMode(View view) {
        return ViewCompat.getBackgroundTintMode(view);
    }

    public static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
        ViewCompat.setBackgroundTintMode(view, mode);
    }
}
