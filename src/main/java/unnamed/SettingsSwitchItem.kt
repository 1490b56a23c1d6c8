package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A settings row with an icon, a title, a description and a switch (ByteArrays.switchItem in the
 * Java callers): the whole row toggles through onClick. The switch takes the accent of colors; a
 * tint other than 0 (unset) colours the icon, else the theme's primary does.
 */
object SettingsSwitchItem {
    @JvmStatic
    @Composable
    fun switchItem(
        icon: ImageVector,
        title: String,
        description: String,
        checked: Boolean,
        onClick: ValueSupplier,
        theme: ColorScheme,
        colors: ColorScheme,
        tint: Long = 0L,
    ) {
        Row(
            Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch) { onClick.get2() }.padding(vertical = 8.dp, horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null, Modifier.size(24.dp), tint = if (tint != 0L) Color(tint.toULong()) else theme.primary)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.bodyLarge, color = theme.onSurface)
                Text(description, style = MaterialTheme.typography.bodySmall, color = theme.onSurface.copy(alpha = 0.7f))
            }
            Switch(checked, null, colors = SwitchDefaults.colors(checkedThumbColor = colors.onPrimary, checkedTrackColor = colors.primary))
        }
    }
}
