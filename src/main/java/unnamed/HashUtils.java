/*
 * Lays out text with a given style, density and font resolver, then packs the minimum intrinsic
 * width and the height, both rounded to whole pixels, into one long. computeDefaultHash measures
 * the fixed label with size 1.
 */
package unnamed;

import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import kotlin.collections.CollectionsKt;

public abstract class HashUtils {

    public static final String label = StringUtils.map(10, "H");

    // Lays out the text and packs both measured sizes into one long, the first in the high 32 bits.
    public static final long computeHash(TextStyle textStyle, Density damping, FontFamily.Resolver fontFamilyResolver, String text, int size) {
        Paragraph tl;
        tl = ParagraphFactory.create(
            text,
            textStyle,
            ParagraphFactory.constraints(0, 0, 15),
            damping,
            fontFamilyResolver,
            CollectionsKt.emptyList(),
            size, 64
        );
        long second;
        int width;
        second = PixelMath.toIntPx(tl.getMinIntrinsicWidth());
        width = PixelMath.toIntPx(tl.getHeight());

        // The mask keeps a negative height from setting the high bits; for example, a width of 20
        // and a height of 30 pack to (20L << 32) | 30.
        long firstLong = (width & 4294967295L);
        long secondLong = (second << 32);
        long result = (firstLong | secondLong);
        return result;
    }

    public static long computeDefaultHash(TextStyle textStyle, Density damping, FontFamily.Resolver fontFamilyResolver) {
        return computeHash(textStyle, damping, fontFamilyResolver, label, 1);
    }

}
