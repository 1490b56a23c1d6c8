/*
 * Converts between sp and dp with one stored factor, multiplying for sp to dp and dividing for dp
 * to sp. Equality, hashing and the text form all use that factor.
 */
package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

/**
 * Converts by a constant factor. With fontScale 1.5, convertSpToDp(14) gives 21 and convertDpToSp(21) gives
 * 14.
 */
public final class LinearFontScaleConverter implements FontScaleConverter {
    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public final float convertDpToSp(float f) {
        // Float division never throws: a fontScale of 0 gives Infinity, or NaN when f is also 0.
        return f / this.fontScale;
    }

    @Override
    public final float convertSpToDp(float f) {
        return f * this.fontScale;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinearFontScaleConverter)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Float.hashCode.
        return Float.compare(this.fontScale, ((LinearFontScaleConverter) obj).fontScale) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public String toString() {
        return Strings2.appendValue(new StringBuilder("LinearFontScaleConverter(fontScale="), this.fontScale, ')');
    }
}
