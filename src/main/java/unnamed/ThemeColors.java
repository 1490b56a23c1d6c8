package unnamed;

import android.content.Context;

import androidx.appcompat.widget.ThemeUtils;

/** Static holder: the accent colour text fields draw their cursor with (TextColors.PRIMARY), packed. */
public final class ThemeColors {
    public static final long f = TextColors.PRIMARY;

    private ThemeColors() {
    }

    /** The theme's color for the attribute (AppCompat's ThemeUtils). */
    public static int getAttrColor(Context context, int attr) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    /** The theme's disabled-state color for the attribute (AppCompat's ThemeUtils). */
    public static int getDisabledAttrColor(Context context, int attr) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }
}
