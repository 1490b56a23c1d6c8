package unnamed;

/**
 * Converts by a constant factor. With fontScale 1.5, toScaled(14) gives 21 and toLinear(21) gives
 * 14.
 */
public final class LinearFontScaleConverter implements ScaleConverter {
    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public final float toLinear(float f) {
        return f / this.fontScale;
    }

    @Override
    public final float toScaled(float f) {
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
        // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which is consistent with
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
