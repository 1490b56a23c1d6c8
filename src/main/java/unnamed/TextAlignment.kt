package unnamed

import androidx.compose.ui.text.style.TextAlign

// Static holder: a TextAlign from its int value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start,
// 6 End), boxed as Text's nullable textAlign takes it (Java cannot construct the value class).
object TextAlignment {
    /** A TextAlign's hash is its int value (the value class hashes its one field). */
    @JvmStatic
    @JvmName("of")
    fun of(value: Int): TextAlign? = TextAlign.values().first { it.hashCode() == value }

    /** TextAlignment(value): the same TextAlign, as Kotlin callers construct it. */
    operator fun invoke(value: Int): TextAlign? = of(value)
}
