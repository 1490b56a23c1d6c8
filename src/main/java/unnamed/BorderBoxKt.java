/*
 * Composable helpers for a bordered surface. drawBorder and drawBorderWithShape fill defaulted
 * arguments from the i2 bit mask and add their width argument to the value the DefaultBorderSpec
 * composition local currently holds. They then provide that sum, with a content color, to a tagged
 * content lambda. borderModifier builds the modifier chain for such a surface, and
 * blendColorByDistance tints the theme surface color by a distance value.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.Modifier;

public abstract class BorderBoxKt {
    /**
     * Composition local that is read as a Dp and provided again with an amount added, so nested
     * calls accumulate.
     */
    public static final StyleDefaults2 DefaultBorderSpec = new StyleDefaults2(DefaultFactories.INITIAL, EqualityPolicy.DEFAULT);

    public static final void drawBorder(Modifier modifier2, KeyboardOptions2 shape, long containerColor, long j, float f, float f2, StrokeSpec stroke, ComposableLambdaImpl actionHandle, Composer composer, int i, int i2) {
        KeyboardOptions2 shape2;
        float borderWidth;
        float cornerRadius;
        StrokeSpec stroke2;
        // Each set bit of i2 picks a default for one argument: 1 modifier, 2 shape, 8 content
        // color (contentColorFor of containerColor), 16 border width, 32 corner radius and 64
        // stroke.
        Modifier modifier3 = (i2 & 1) != 0 ? Modifier.Companion : modifier2;
        if ((i2 & 2) != 0) {
            shape2 = MiscUtils.POOL;
        } else {
            shape2 = shape;
        }
        long j2 = (i2 & 8) != 0 ? AppColorsFactory.contentColorFor(containerColor, composer) : j;
        if ((i2 & 16) != 0) {
            borderWidth = 0;
        } else {
            borderWidth = f;
        }
        if ((i2 & 32) != 0) {
            cornerRadius = 0;
        } else {
            cornerRadius = f2;
        }
        if ((i2 & 64) != 0) {
            stroke2 = null;
        } else {
            stroke2 = stroke;
        }
        // Adds borderWidth to the c field of the Dp read from DefaultBorderSpec. For example, an
        // enclosing value of 2 and a borderWidth of 3 give 5, and nested content and nested calls
        // read that 5.
        float f3 = ((Dp) composer.consume(DefaultBorderSpec)).c + borderWidth;
        AppUtils.provideAll(new ProvidedValue[]{Defaults.defaultPair.provides(new ColorValue(j2)), DefaultBorderSpec.provides(new Dp(f3))}, FileIconUtils.tag(-70914509, new BorderContentLambda(modifier3, shape2, containerColor, f3, stroke2, cornerRadius, actionHandle), composer), composer, 56);
    }

    public static final void drawBorderWithShape(ValueSupplier valueSupplier, Modifier modifier2, boolean z, KeyboardOptions2 shape, long containerColor, long j, float f, float f2, StrokeSpec stroke, Channel2 channel2, ComposableLambdaImpl actionHandle, Composer composer, int i, int i2) {
        Channel2 channel22;
        boolean z2;
        StrokeSpec stroke2;
        // This overload uses other bits: 4 sets the flag to true, 32 the content color, 64 and 128
        // the two floats, 256 the stroke and 512 the channel. Modifier and shape are always taken
        // as given.
        if ((i2 & 4) != 0) {
            z2 = true;
        } else {
            z2 = z;
        }
        long j2 = (i2 & 32) != 0 ? AppColorsFactory.contentColorFor(containerColor, composer) : j;
        float f3 = (i2 & 64) != 0 ? 0 : f;
        float f4 = (i2 & 128) != 0 ? 0 : f2;
        if ((i2 & 256) != 0) {
            stroke2 = null;
        } else {
            stroke2 = stroke;
        }
        if ((i2 & 512) != 0) {
            channel22 = null;
        } else {
            channel22 = channel2;
        }
        float f5 = f3 + ((Dp) composer.consume(DefaultBorderSpec)).c;
        AppUtils.provideAll(new ProvidedValue[]{Defaults.defaultPair.provides(new ColorValue(j2)), DefaultBorderSpec.provides(new Dp(f5))}, FileIconUtils.tag(1279702876, new ButtonContentLambda(modifier2, shape, containerColor, f5, stroke2, channel22, z2, valueSupplier, f4, actionHandle), composer), composer, 56);
    }

    /**
     * The chain is built in this order: the androidx.compose.ui.graphics.b.c layer, added only for
     * a positive borderWidth; then the border element, when border is non-null; then
     * androidx.compose.foundation.b.c with color and shape; and last a clip to shape.
     */
    public static final Modifier borderModifier(Modifier modifier2, KeyboardOptions2 shape, long color, StrokeSpec border, float borderWidth) {
        Modifier modifier2C;
        Modifier modifierCompanion = Modifier.Companion;
        Modifier modifier2E = modifier2.then(borderWidth > 0.0f ? androidx.compose.ui.graphics.b.c(modifierCompanion, 0.0f, 0.0f, 0.0f, borderWidth, 0.0f, shape, false, 124895) : modifierCompanion);
        if (border != null) {
            SolidBrush brush = border.brush;
            modifier2C = new BorderModifierNodeElement(border.width, brush, shape);
        } else {
            modifier2C = modifierCompanion;
        }
        return PaddingModifier.clip(androidx.compose.foundation.b.c(modifier2E.then(modifier2C), color, shape), shape);
    }

    public static final long blendColorByDistance(long color, float distanceBetween, Composer composer) {
        AppTheme appTheme = (AppTheme) composer.consume(AppColorsFactory.LOCAL_THEME);
        boolean zBooleanValue = ((Boolean) composer.consume(AppColorsFactory.LOCAL_TONAL_ENABLED)).booleanValue();
        // Changes the color only when it equals the theme surface and the tonal flag is on; any
        // other color comes back untouched.
        if (ColorValue.equalsValue(color, appTheme.surface) && zBooleanValue) {
            boolean isZero = Dp.b(distanceBetween, 0);
            color = appTheme.surface;
            // Unless Dp.b(distance, 0) holds, the surface is tinted. For example, distance 1 gives
            // (ln 2 × 4.5 + 2) / 100 ≈ 0.051. That fraction and 14 go to ColorValue.copy with
            // surfaceTint, and the result is composited over the surface, so the tint grows with
            // the logarithm of the distance.
            if (!isZero) {
                color = ColorMath.compositeOver(ColorValue.copy(((float) Math.log(distanceBetween + 1) * 4.5f + 2.0f) / 100.0f, 14, appTheme.surfaceTint), color);
            }
        }
        return color;
    }
}
