package unnamed;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Reads a font entry's weight and italic flag for the typeface matcher: kind 15 reads a
 * FontsContractCompat.FontInfo, any other kind a font file resource entry.
 */
public final class PrefsHelper {
    public final int kind;

    public PrefsHelper(int kind) {
        this.kind = kind;
    }

    public final int getWeight(Object font) {
        if (this.kind == 15) {
            return ((FontsContractCompat.FontInfo) font).getWeight();
        }
        return ((FontResourcesParserCompat.FontFileResourceEntry) font).getWeight();
    }

    public final boolean isItalic(Object font) {
        if (this.kind == 15) {
            return ((FontsContractCompat.FontInfo) font).isItalic();
        }
        return ((FontResourcesParserCompat.FontFileResourceEntry) font).isItalic();
    }
}
