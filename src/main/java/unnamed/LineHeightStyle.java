/*
 * Pairs a float alignment value with an int trim setting. The pair is compared and hashed by both
 * fields and printed through their describe helpers. DEFAULT uses trim 17 and
 * LineHeightAlignment's default value.
 */
package unnamed;

public final class LineHeightStyle {

    public static final LineHeightStyle DEFAULT = new LineHeightStyle(17, LineHeightAlignment.DEFAULT_VALUE);

    public final float lineHeight;

    public final int trim;

    /**
     * Note the parameter order: trim first, then the alignment value.
     */
    public LineHeightStyle(final int trim, final float _lineHeight) {
        this.lineHeight = _lineHeight;
        this.trim = trim;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof LineHeightStyle)) {
            return false;
        }

        float lineHeight = LineHeightAlignment.BASE_VALUE;

        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which differs from ==.
        return Float.compare(this.lineHeight, ((LineHeightStyle)o).lineHeight) == 0 && this.trim == ((LineHeightStyle)o).trim;
    }

    @Override
    public final int hashCode() {
        float lineHeight = LineHeightAlignment.BASE_VALUE;
        return Integer.hashCode(0) + OutlineHelpers.combineInt(this.trim, Float.hashCode(this.lineHeight) * 31, 31);
    }

    @Override
    public final String toString() {
        // The mode part is a fixed text reporting value 0. No mode is stored on the instance.
        return "LineHeightStyle(alignment=" + ((Object)LineHeightAlignment.describe(this.lineHeight)) + ", trim=" + ((Object)LineHeightTrim.describe(this.trim)) + ",mode=Mode(value=0))";
    }
}
