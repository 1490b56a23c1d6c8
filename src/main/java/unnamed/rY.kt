package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

// A titled list section in a lazy list item (FileViewerContent kinds 0 and 1): only its call is in
// the first commit, so this is written from the call's arguments.
object rY {
    /** StrokeCap.equals-impl0: two stroke caps (by their raw values: 0 Butt, 1 Round, 2 Square) are equal. */
    @JvmStatic
    fun w(cap: Int, other: Int): Boolean = cap == other

    /**
     * The title, then one row per item: its icon (iconFor gives a drawable id, 0 or null for none)
     * and its label (labels[item], else the item itself). A tap hands the item to onClick and
     * closes the surrounding panel (onDismiss).
     */
    @Composable
    @JvmStatic
    fun b(
        items: List<*>,
        title: String,
        colors: ColorScheme,
        onClick: Function1<Any?, *>,
        iconFor: Function1<Any?, *>,
        labels: Map<*, *>,
        onDismiss: Function0<*>,
    ) {
        Column(Modifier.fillMaxWidth()) {
            Text(
                title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelLarge,
            )
            for (item in items) {
                Row(
                    Modifier.fillMaxWidth().clickable {
                        onClick.invoke(item)
                        onDismiss.invoke()
                    }.padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val icon = iconFor.invoke(item) as? Int
                    if (icon != null && icon != 0) {
                        Icon(painterResource(icon), null, Modifier.size(20.dp), tint = colors.primary)
                    }
                    Text((labels[item] ?: item).toString(), color = colors.onSurface, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
