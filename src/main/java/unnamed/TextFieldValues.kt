package unnamed

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** Static holder: TextFieldValue's constructor for Java callers (TextRange is a value class). */
object TextFieldValues {
    /**
     * TextFieldValue(text, selection) in its default-mask shape: bit 1 gives empty text, bit 2
     * the zero selection; the composition (bit 4) is always left null.
     */
    @JvmStatic
    @JvmName("create")
    fun create(mask: Int, selection: TextRange, text: String): TextFieldValue =
        TextFieldValue(if (mask and 1 != 0) "" else text, if (mask and 2 != 0) TextRange.Zero else selection)
}
