/*
 * Draws one card of the settings screen: the section's icon and title share a header row, and the
 * caller's rows follow in the same column below it.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The settings screen's section card (the receiver `$this$SettingsSection` of its section bodies). */
object SettingsSection {
    /** A titled card: the section icon and title in a row, then the section's rows. */
    @JvmStatic
    @Composable
    fun SettingsSection(title: String, icon: ImageVector, content: @Composable ColumnScope.() -> Unit) {
        // The card takes the full width, so all sections line up whatever their content.
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // No content description is given: the title text beside the icon already says
                    // what the section is.
                    Icon(icon, contentDescription = null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                    // An 8 dp gap separates the 20 dp icon from the title.
                    Spacer(Modifier.width(8.dp))
                    Text(title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
                }
                // The rows run with the inner Column as their ColumnScope receiver, so they stack
                // under the header inside the same padding.
                content()
            }
        }
    }
}
