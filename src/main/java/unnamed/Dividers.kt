package unnamed

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Static holder: material3 HorizontalDivider for Java callers, thickness in dp and colour packed.
// A thickness of 0 (the compiled default) takes the default thickness.
object Dividers {
    @JvmStatic
    @Composable
    fun divider(modifier: Modifier, thickness: Float, color: Long) {
        HorizontalDivider(
            modifier,
            if (thickness == 0f) DividerDefaults.Thickness else thickness.dp,
            Color(color.toULong()),
        )
    }
}
