@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.style.Hyphens as RealHyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.text.ParagraphStyle as RealParagraphStyle

// Static holders for ui-text's paragraph values as the ParagraphStyle copy keeps them: the raw Int
// or Long of each value class (TextAlign, TextDirection, Hyphens, LineBreak, TextUnit), whose own
// equals/toString Java cannot call by their mangled names.

/** TextAlign by its raw value. */
object Strategy {
    @JvmStatic
    fun isEqual(value: Int, other: Int): Boolean = TextAlign(value) == TextAlign(other)

    @JvmStatic
    fun describe(value: Int): String = TextAlign(value).toString()
}

/** TextDirection by its raw value. */
object TextDirections {
    @JvmStatic
    fun isEqual(value: Int, other: Int): Boolean = TextDirection(value) == TextDirection(other)

    @JvmStatic
    fun describe(value: Int): String = TextDirection(value).toString()
}

/** Hyphens by its raw value. */
object Hyphens {
    @JvmStatic
    fun isEqual(value: Int, other: Int): Boolean = RealHyphens(value) == RealHyphens(other)

    @JvmStatic
    fun describe(value: Int): String = RealHyphens(value).toString()
}

/** LineBreak by its packed value. */
object LineBreaks {
    @JvmStatic
    fun describe(value: Int): String = LineBreak(value).toString()
}

/** TextUnit by its packed value (TextUnits hands on to these). */
object TextUnitValues {
    @JvmStatic
    fun unspecified(): Long = TextUnit.Unspecified.packedValue

    @JvmStatic
    fun isEqual(value: Long, other: Long): Boolean = TextUnit(value) == TextUnit(other)

    @JvmStatic
    fun getValue(value: Long): Float = TextUnit(value).value

    @JvmStatic
    fun describe(value: Long): String = TextUnit(value).toString()

    @JvmStatic
    fun types(): Array<TextUnitType> = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)
}

/** ParagraphStyle.merge for the copy: ui-text's own merge over the real ParagraphStyle. */
object ParagraphStyles {
    /**
     * The given values win where they are specified (an unspecified align, direction, line height,
     * line break or hyphens, or a null indent, line height style or motion keeps style's); the
     * platform styles merge. style itself comes back when nothing changes.
     */
    @JvmStatic
    fun merge(
        style: ParagraphStyle,
        textAlign: Int,
        textDirection: Int,
        lineHeight: Long,
        textIndent: TextIndent?,
        platformStyle: PlatformParagraphStyle?,
        lineHeightStyle: LineHeightStyle?,
        lineBreak: Int,
        hyphens: Int,
        textMotion: TextMotion?,
    ): ParagraphStyle {
        val base = real(style.textAlign, style.textDirection, style.lineHeight, style.textIndent, style.platformStyle,
            style.lineHeightStyle, style.lineBreak, style.hyphens, style.textMotion)
        val merged = base.merge(real(textAlign, textDirection, lineHeight, textIndent, platformStyle, lineHeightStyle,
            lineBreak, hyphens, textMotion))
        if (merged == base) return style
        return ParagraphStyle(merged.textAlign.value, merged.textDirection.value, merged.lineHeight.packedValue,
            merged.textIndent, merged.platformStyle, merged.lineHeightStyle, merged.lineBreak.mask,
            merged.hyphens.value, merged.textMotion)
    }

    private fun real(
        textAlign: Int, textDirection: Int, lineHeight: Long, textIndent: TextIndent?,
        platformStyle: PlatformParagraphStyle?, lineHeightStyle: LineHeightStyle?, lineBreak: Int, hyphens: Int,
        textMotion: TextMotion?,
    ) = RealParagraphStyle(TextAlign(textAlign), TextDirection(textDirection), TextUnit(lineHeight), textIndent,
        platformStyle, lineHeightStyle, LineBreak(lineBreak), RealHyphens(hyphens), textMotion)
}
