package unnamed;

import android.graphics.PorterDuff;
import androidx.appcompat.widget.DrawableUtils;

// Static holder: the tintMode attribute's int value as a PorterDuff mode.
public final class ModeConverter {
    private ModeConverter() {
    }

    /** The mode for value, or defaultMode when value names none. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}
