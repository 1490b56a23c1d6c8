/*
 * Value class for a ripple's color and optional RippleAlpha. The no-arg constructor always sets
 * color to Wn.i and the alpha to null, so every instance it makes has equal fields.
 */
package unnamed;

import androidx.compose.material.ripple.RippleAlpha;

public final class RippleConfiguration {
    public final long color;
    public final RippleAlpha rippleAlpha;


    public RippleConfiguration() {
        this.color = Wn.i;
        this.rippleAlpha = null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleConfiguration)) {
            return false;
        }
        RippleConfiguration rippleConfiguration = (RippleConfiguration) obj;
        long j = rippleConfiguration.color;
        // Colors are compared through Wn.d rather than ==, and both the colors and the alphas must
        // match.
        return Wn.d(this.color, j) && hT.m(this.rippleAlpha, rippleConfiguration.rippleAlpha);
    }

    public final int hashCode() {
        long j = this.color;
        int i = Wn.j;
        int m = Long.hashCode(j);
        RippleAlpha rippleAlpha = this.rippleAlpha;
        // The long hash of the color times 31, plus the alpha's hash, or 0 when the alpha is null.
        return (m * 31) + (rippleAlpha != null ? rippleAlpha.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RippleConfiguration(color=");
        Logger.r(this.color, sb, ", rippleAlpha=");
        sb.append(this.rippleAlpha);
        sb.append(')');
        return sb.toString();
    }
}
