/*
 * Shared animation defaults for Offset values: a vector with NaN in both components, a converter
 * between Offset and AnimationVector2D, and a medium-stiffness spring with no bounce whose
 * threshold is built from DEFAULT_SPACING.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.Spring;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.geometry.Offset;

public abstract class DefaultSpecs {
 public static final AnimationVector2D UNSPECIFIED_SIZE;
 public static final TwoWayConverter<Offset, AnimationVector2D> DEFAULT_PAIR;
 public static final long DEFAULT_SPACING;
 public static final SpringSpec<Offset> DEFAULT_BORDER;

      static {
          // NaN in both components cannot compare equal to any real vector.
          UNSPECIFIED_SIZE = new AnimationVector2D(Float.NaN, Float.NaN);
          DEFAULT_PAIR = VectorConvertersKt.TwoWayConverter(Dimension.START, Dimension.END);
          // Two 0.01f values packed into the high and low 32 bits.
          DEFAULT_SPACING = (long) Float.floatToRawIntBits(0.01F) << 32 | Float.floatToRawIntBits(0.01F) & 0xffffffffL;
          // The packed value becomes the spring's visibility threshold, so the animation settles
          // once both axes are within 0.01 of the target.
          DEFAULT_BORDER = new SpringSpec<>(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium, Offsets.boxed(DEFAULT_SPACING));
           }
}
