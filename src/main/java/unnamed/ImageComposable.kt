package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// Static holder of the user sheet's rows, for Java callers (colours as packed longs).
object ImageComposable {
    /**
     * One action row of the user sheet (slap, hug): the title in the given colour over its
     * description, the whole row clickable.
     */
    @JvmStatic
    @Composable
    fun labelBox(title: String, subtitle: String, color: Long, onClick: ValueSupplier) {
        Column(Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge, color = Color(color.toULong()))
            Text(
                subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            )
        }
    }

    // value.roundToInt(), for pixel sizes given as floats.
    @JvmStatic
    fun toPixels(value: Float): Int = value.roundToInt()
}
