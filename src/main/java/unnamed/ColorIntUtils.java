package unnamed;

import androidx.core.math.MathUtils;

/** Short-named static holder: androidx.core MathUtils for colour ints. */
public final class ColorIntUtils {
    private ColorIntUtils() {
    }

    /** MathUtils.clamp(value, min, max). */
    public static int clamp(int value, int min, int max) {
        return MathUtils.clamp(value, min, max);
    }
}
