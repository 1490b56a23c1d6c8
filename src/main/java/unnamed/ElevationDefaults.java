/*
 * Computes a shadow radius from a packed size, adding a fixed offset of 10 scaled by density when
 * z is set.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public abstract class ElevationDefaults {
    public static final float defaultOffset;

    static {
        float f = 10;
        defaultOffset = f;
    }

    public static float computeShadowRadius(Density dampingConfig, boolean z, long j) {
        float radius = PackedOffset.length(PackedFloats.pack(SizeUtils.width(j), SizeUtils.height(j))) / 2.0f;
        // For example, a base radius of 5 with z set and density 2 gives 5 + 10 * 2 = 25.
        return z ? radius + (defaultOffset * dampingConfig.getDensity()) : radius;
    }

}
