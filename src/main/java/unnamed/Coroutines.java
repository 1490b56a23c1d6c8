package unnamed;

import android.content.Context;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.google.android.material.resources.MaterialResources;

// Static holder: cached icon vectors, Size packing and a Material font-scale check.
public final class Coroutines {
    private Coroutines() {
    }

    // The outlined star, built on first use by its caller and kept here.
    public static ImageVector starIcon;

    // The visibility-off icon, built on first use by its caller and kept here.
    public static ImageVector f;

    // Size(width.toFloat(), height.toFloat()) packed: width bits high, height bits low.
    public static long packSize(int width, int height) {
        long w = Float.floatToRawIntBits((float) width);
        long h = Float.floatToRawIntBits((float) height);
        return (w << 32) | (h & 0xFFFFFFFFL);
    }

    // True when the font scale is 1.3 or more; the start icon then loses its end margin.
    public static boolean isLayoutRtl(Context context) {
        return MaterialResources.isFontScaleAtLeast1_3(context);
    }
}
