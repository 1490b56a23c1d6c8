package unnamed;

import android.view.View;
import androidx.compose.ui.unit.Density;

// Compose foundation's platform magnifier factory (library-internal): builds the framework
// Magnifier for a view. size is a packed DpSize, cornerRadius and elevation are Dp values.
public interface MagnifierFactory {
    MagnifierHandle createMagnifier(View view, boolean useDefaults, long size, float cornerRadius, float elevation, boolean clippingEnabled, Density density, float initialZoom);

    // Whether the platform Magnifier can be used on this API level.
    boolean isPlatformSupported();
}
