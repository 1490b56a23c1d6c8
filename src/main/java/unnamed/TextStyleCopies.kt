package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * TextStyle.copy(...) with its `$default` mask as the shrunk build left it for Java callers: the
 * values kept are color, fontSize, fontWeight, fontFamily, letterSpacing and lineHeight, at copy's
 * own mask bits (0, 1, 2, 5, 7 and 17; a set bit keeps the style's value). The other three
 * positions after letterSpacing were only ever passed empty and stay the style's own.
 */
object TextStyleCopies {
    @JvmStatic
    @JvmName("copy")
    @Suppress("UNUSED_PARAMETER")
    fun copy(
        style: TextStyle, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: TextUnit, unused0: Any?, lineHeight: TextUnit, unused2: Any?, unused3: Any?, mask: Int
    ): TextStyle = style.copy(
        color = if (mask and 1 != 0) style.color else color,
        fontSize = if (mask and 2 != 0) style.fontSize else fontSize,
        fontWeight = if (mask and 4 != 0) style.fontWeight else fontWeight,
        fontFamily = if (mask and 32 != 0) style.fontFamily else fontFamily,
        letterSpacing = if (mask and 128 != 0) style.letterSpacing else letterSpacing,
        lineHeight = if (mask and 0x20000 != 0) style.lineHeight else lineHeight,
    )
}
