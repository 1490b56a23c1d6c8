/*
 * Sets the tooltip text shown for the given view.
 */
package unnamed;

import android.view.View;

public abstract class lK0 {
    public static void setTooltip(View view, CharSequence charSequence) {
        view.setTooltipText(charSequence);
    }
}
