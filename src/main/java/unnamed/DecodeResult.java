/*
 * Immutable pairing of a coil Image with a flag saying whether it was sampled, with equals,
 * hashCode and toString over both fields.
 */
package unnamed;

import coil3.Image;

public final class DecodeResult {
    public final    Image image;
    public final    boolean isSampled;

    public DecodeResult(Image cq, boolean z) {
        this.image = cq;
        this.isSampled = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecodeResult)) {
            return false;
        }
        DecodeResult decodeResult = (DecodeResult) obj;
        return hT.m(this.image, decodeResult.image) && this.isSampled == decodeResult.isSampled;
    }

    public final int hashCode() {
        // Image hash times 31 plus the Boolean hash; the image must be non-null here or hashCode
        // throws NullPointerException.
        return Boolean.hashCode(this.isSampled) + (this.image.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DecodeResult(image=");
        sb.append(this.image);
        sb.append(", isSampled=");
        return Strings2.r(sb, this.isSampled, ')');
    }
}
