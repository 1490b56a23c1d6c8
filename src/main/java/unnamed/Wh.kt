package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Short-named static holder: material3 ButtonDefaults for Java callers (buttonColors carries a
// value-class mangled name). Colours come packed as longs; 0 stands for a colour left at its default.
object Wh {
    @JvmField
    val b_2: PaddingValues = ButtonDefaults.ContentPadding

    @Composable
    @JvmStatic
    @JvmName("b")
    fun b(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long): ButtonColors =
        ButtonDefaults.buttonColors(
            containerColor = color(containerColor),
            contentColor = color(contentColor),
            disabledContainerColor = color(disabledContainerColor),
            disabledContentColor = color(disabledContentColor),
        )

    private fun color(packed: Long): Color = if (packed == 0L) Color.Unspecified else Color(packed.toULong())
}
