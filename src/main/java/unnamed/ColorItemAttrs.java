package unnamed;

import com.torrara.noghteha.R;

/** Attributes of a colour state list item, in the order its readers index them. */
public final class ColorItemAttrs {
    private ColorItemAttrs() {
    }

    /** 0 android:color, 1 android:alpha, 2 android:lStar, 3 alpha, 4 lStar (ascending ids). */
    public static final int[] ATTRS = {
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar
    };
}
