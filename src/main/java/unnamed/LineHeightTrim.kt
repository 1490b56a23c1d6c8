package unnamed

import androidx.compose.ui.text.style.LineHeightStyle

/**
 * LineHeightStyle.Trim for Java: a trim travels as its raw flags (1 first line top, 16 last line
 * bottom, 17 both, 0 none), which the value class keeps private.
 */
object LineHeightTrim {
    /** The trim's name, as LineHeightStyle.Trim prints it. */
    @JvmStatic
    fun describe(flags: Int): String = when (flags) {
        1 -> LineHeightStyle.Trim.FirstLineTop.toString()
        16 -> LineHeightStyle.Trim.LastLineBottom.toString()
        17 -> LineHeightStyle.Trim.Both.toString()
        0 -> LineHeightStyle.Trim.None.toString()
        else -> "Invalid"
    }
}
