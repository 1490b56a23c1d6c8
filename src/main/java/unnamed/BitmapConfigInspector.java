/*
 * Maps the pixel format of the wrapped bitmap to a small integer code: 1 for ALPHA_8, 2 for
 * RGB_565, 3 for RGBA_F16 and 4 for HARDWARE on API 26 and up, and 0 for ARGB_4444 and every other
 * format, ARGB_8888 included.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapConfigInspector {
    public final Bitmap bitmap;

    public BitmapConfigInspector(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final int getConfigCode() {
        Bitmap.Config config = this.bitmap.getConfig();
        // getConfig can return null, and this check throws in that case instead of returning a
        // code.
        Intrinsics.checkNotNull(config);
        if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        if (config == Bitmap.Config.RGB_565) {
            return 2;
        }
        if (config == Bitmap.Config.ARGB_4444) {
            return 0;
        }
        // RGBA_F16 and HARDWARE exist only from API 26, so each of those comparisons is guarded by
        // the SDK level; below 26 the method falls through to 0.
        int i = Build.VERSION.SDK_INT;
        if (i >= 26 && config == Bitmap.Config.RGBA_F16) {
            return 3;
        }
        return (i < 26 || config != Bitmap.Config.HARDWARE) ? 0 : 4;
    }
}
