/*
 * Passes a String value straight into foundation's BasicTextField, so Java code gets its
 * parameters in order with the Kotlin defaults filled in. The value and onValueChange pair follow
 * hoisted state: the field shows value and reports each edit through the callback. The caller must
 * feed the new text back as value for an edit to appear.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Static holder: foundation's BasicTextField(String, ...) for Java callers in its compiled shape:
 * same parameters and defaults, so Java's ($composer, $changed, $changed1, $default) tail means the
 * same here.
 */
object LayoutComposables {
    /**
     * maxLines defaults from singleLine, which is declared before it: 1 when single-line,
     * otherwise Int.MAX_VALUE. The default cursor is a solid black brush.
     */
    @Composable
    @JvmStatic
    fun c(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        readOnly: Boolean = false,
        textStyle: TextStyle = TextStyle.Default,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        singleLine: Boolean = false,
        maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
        minLines: Int = 1,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        interactionSource: MutableInteractionSource? = null,
        cursorBrush: Brush = SolidColor(Color.Black),
        decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() },
    ) {
        // Every argument goes by position; keep this list in the order of BasicTextField's String
        // overload.
        BasicTextField(
            value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine,
            maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox,
        )
    }
}
