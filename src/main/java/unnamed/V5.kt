package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.window.PopupProperties

// Short-named static holder: material3 DropdownMenu for Java callers (its JVM name is mangled by the
// value-class parameters). The offset comes packed as a long (x dp in the high 32 bits, y dp in the
// low), the container colour as its packed long, the elevations as raw dp floats.
object V5 {
    @Composable
    @JvmStatic
    @JvmName("b")
    fun b(
        expanded: Boolean,
        onDismissRequest: () -> Unit,
        modifier: Modifier,
        offset: Long,
        scrollState: ScrollState,
        properties: PopupProperties,
        shape: Shape,
        containerColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        border: BorderStroke?,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            offset = DpOffset(Dp(Float.fromBits((offset shr 32).toInt())), Dp(Float.fromBits(offset.toInt()))),
            scrollState = scrollState,
            properties = properties,
            shape = shape,
            containerColor = Color(containerColor.toULong()),
            tonalElevation = Dp(tonalElevation),
            shadowElevation = Dp(shadowElevation),
            border = border,
            content = content,
        )
    }
}
