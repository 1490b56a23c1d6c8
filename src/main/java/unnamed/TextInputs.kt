package unnamed

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction

/** Static holder: text-field settings Java cannot build itself (value-class parameters). */
object TextInputs {
    /** KeyboardOptions(imeAction = the action with this code: 4 Send). */
    @JvmStatic
    fun keyboardOptions(imeAction: Int): KeyboardOptions = KeyboardOptions(
        imeAction = when (imeAction) {
            0 -> ImeAction.None
            2 -> ImeAction.Go
            3 -> ImeAction.Search
            4 -> ImeAction.Send
            5 -> ImeAction.Previous
            6 -> ImeAction.Next
            7 -> ImeAction.Done
            else -> ImeAction.Default
        },
    )

    /** style.copy(color = color). */
    @JvmStatic
    fun withColor(style: TextStyle, color: Long): TextStyle = style.copy(color = Color(color.toULong()))
}
