package unnamed;

import com.torrara.noghteha.R;

// Static holder: the styleable attribute sets the tint helpers read.
public final class TintAttributes {
    /** android:background, backgroundTint, backgroundTintMode (indices 0 to 2). */
    public static final int[] viewBackground = R.styleable.ViewBackgroundHelper;

    private TintAttributes() {
    }
}
