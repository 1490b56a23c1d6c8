/*
 * Builds platform magnifiers for a view and wraps each in a PlatformMagnifier. The factory is a
 * stateless singleton that always reports platform support.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;
import androidx.compose.ui.unit.Density;

public final class Api29MagnifierFactory implements MagnifierFactory {
    public static final Api29MagnifierFactory INSTANCE = new Api29MagnifierFactory();

    @Override
    public final MagnifierHandle createMagnifier(View view, boolean useDefaults, long size, float cornerRadius, float elevation, boolean clippingEnabled, Density density, float initialZoom) {
        Magnifier magnifier;
        // When defaults are requested, every styling argument and the density are ignored, and a
        // plain view-bound magnifier is returned.
        if (useDefaults) {
            return new PlatformMagnifier(new Magnifier(view));
        }
        // Dimensions arrive in density-independent units and are converted to pixels first. A NaN
        // result means unspecified and leaves the builder's own default in place.
        long sizePx = DensityConversions.toSize(density, size);
        float cornerRadiusPx = DensityConversions.toPx(density, cornerRadius);
        float elevationPx = DensityConversions.toPx(density, elevation);
        Magnifier.Builder builder = new Magnifier.Builder(view);
        // Skip the size when it is the unspecified sentinel.
        if (sizePx != 9205357640488583168L) {
            // The packed size keeps the width's float bits in the high 32 bits and the height's in
            // the low 32 bits.
            builder.setSize(ImageComposable.toPixels(Float.intBitsToFloat((int) (sizePx >> 32))), ImageComposable.toPixels(Float.intBitsToFloat((int) (sizePx & 4294967295L))));
        }
        if (!Float.isNaN(cornerRadiusPx)) {
            builder.setCornerRadius(cornerRadiusPx);
        }
        if (!Float.isNaN(elevationPx)) {
            builder.setElevation(elevationPx);
        }
        if (!Float.isNaN(initialZoom)) {
            builder.setInitialZoom(initialZoom);
        }
        builder.setClippingEnabled(clippingEnabled);
        magnifier = builder.build();
        return new PlatformMagnifier(magnifier);
    }

    @Override
    public final boolean isPlatformSupported() {
        return true;
    }
}
