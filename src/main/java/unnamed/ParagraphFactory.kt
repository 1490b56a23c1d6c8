package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

/**
 * Static holder: compose ui-text's Paragraph(...) factory for Java callers, whose Constraints
 * parameter (a value class) mangles the name; the constraints travel boxed.
 */
object ParagraphFactory {
    /**
     * Constraints(minWidth, maxWidth) with the compiled default mask: bit 0 leaves minWidth at 0,
     * bit 1 maxWidth at Infinity; the heights keep their defaults (0 to Infinity).
     */
    @JvmStatic
    fun constraints(minWidth: Int, maxWidth: Int, mask: Int): Any = Constraints(
        minWidth = if (mask and 1 != 0) 0 else minWidth,
        maxWidth = if (mask and 2 != 0) Constraints.Infinity else maxWidth,
    )

    /**
     * Paragraph(text, style, constraints, density, fontFamilyResolver, spanStyles, maxLines =
     * maxLines) with no placeholders (mask 64 marks them defaulted) and no ellipsis.
     */
    @JvmStatic
    fun create(
        text: String,
        style: TextStyle,
        constraints: Any,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        spanStyles: List<AnnotatedString.Range<SpanStyle>>,
        maxLines: Int,
        mask: Int,
    ): Paragraph = Paragraph(
        text = text,
        style = style,
        constraints = constraints as Constraints,
        density = density,
        fontFamilyResolver = fontFamilyResolver,
        spanStyles = spanStyles,
        maxLines = maxLines,
        ellipsis = false,
    )
}
