/*
 * A value type for one text setting, includeFontPadding, with a shared Default instance in which
 * it is false; equality and hashing look only at that flag.
 */
package unnamed;

public final class PlatformParagraphStyle {
    public static final PlatformParagraphStyle Default = new PlatformParagraphStyle(false);
    public final boolean includeFontPadding;

    public PlatformParagraphStyle() {
        this.includeFontPadding = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformParagraphStyle)) {
            return false;
        }
        return this.includeFontPadding == ((PlatformParagraphStyle) obj).includeFontPadding;
    }

    @Override
    public final int hashCode() {
        // Example: false gives 0 + 1237 * 31 = 38347, and true gives 0 + 1231 * 31 = 38161.
        return Integer.hashCode(0) + (Boolean.hashCode(this.includeFontPadding) * 31);
    }

    @Override
    public final String toString() {
        // The emoji part of the output is fixed text, because no field backs it.
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=EmojiSupportMatch.Default)";
    }

    public PlatformParagraphStyle(boolean z) {
        this.includeFontPadding = z;
    }
}
