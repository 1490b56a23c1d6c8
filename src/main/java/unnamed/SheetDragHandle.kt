package unnamed

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Static holder: material3's BottomSheetDefaults.DragHandle for Java callers (its name is mangled
 * by the Dp and Color parameters). The compiled call sites pass DragHandle's defaults as empty
 * values (null modifier and shape, 0 width, height and colour); those keep the defaults.
 */
object SheetDragHandle {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    fun dragHandle(modifier: Modifier?, width: Float, height: Float, shape: Shape?, color: Long) {
        if (width == 0f && height == 0f && shape == null && color == 0L) {
            BottomSheetDefaults.DragHandle(modifier ?: Modifier)
        } else {
            BottomSheetDefaults.DragHandle(
                modifier = modifier ?: Modifier,
                width = width.dp,
                height = height.dp,
                shape = shape ?: androidx.compose.material3.MaterialTheme.shapes.extraLarge,
                color = Color(color.toULong()),
            )
        }
    }
}
