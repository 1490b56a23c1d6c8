package unnamed

import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composer
import androidx.compose.material3.Switch
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.coerceIn
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Static holder for snapshot state and state flow factories, text ranges, layout suppression of a
 * transition's container, Room's migration lookups, index checks of the persistent vector, and
 * two lazily built icons.
 */
object WindowUtils {
    /** mutableStateOf(value) with the structural equality policy. */
    @JvmStatic
    fun <T> stateOf(value: T): MutableState<T> = mutableStateOf(value)

    /** mutableStateOf(insets): the insets a delegating WindowInsets reads through. */
    @JvmStatic
    fun <T> min(value: T): MutableState<T> = mutableStateOf(value)

    /** derivedStateOf(calculation). */
    @JvmStatic
    fun <T> derivedOf(calculation: () -> T): State<T> = derivedStateOf(calculation)

    @JvmStatic
    fun <T> createState(calculation: () -> T): State<T> = derivedStateOf(calculation)

    /** MutableStateFlow(value). */
    @JvmStatic
    fun <T> createStateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** TextRange(start, end), packed. */
    @JvmStatic
    @JvmName("packRange")
    fun packRange(start: Int, end: Int): TextRange = TextRange(start, end)

    /** range.coerceIn(0, length): a selection kept inside a text of that length. */
    @JvmStatic
    @JvmName("coerceRange")
    fun coerceRange(length: Int, range: TextRange): TextRange = range.coerceIn(0, length)

    /** ViewGroup.suppressLayout (public from API 29, the transition library's path there). */
    @JvmStatic
    fun suppressLayout(group: ViewGroup, suppress: Boolean) {
        group.suppressLayout(suppress)
    }

    /** The chain of migrations from oldVersion to newVersion, or null when there is none. */
    @JvmStatic
    fun findMigrationPath(migrations: RoomDatabase.MigrationContainer, oldVersion: Int, newVersion: Int): List<Migration>? =
        migrations.findMigrationPath(oldVersion, newVersion)

    /** Whether going from oldVersion to newVersion must migrate rather than recreate. */
    @JvmStatic
    fun isMigrationRequired(configuration: DatabaseConfiguration, oldVersion: Int, newVersion: Int): Boolean =
        configuration.isMigrationRequired(oldVersion, newVersion)

    /** ListImplementation.checkElementIndex of kotlinx.collections.immutable. */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /** ListImplementation.checkPositionIndex of kotlinx.collections.immutable. */
    @JvmStatic
    fun checkPosition(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /** Icons built on first use by their callers and kept here. */
    @JvmField
    var sharedState: ImageVector? = null

    @JvmField
    var defaultState: ImageVector? = null

    /**
     * A settings row: the title over its description, the whole row clickable. The About section's
     * header and the nickname, language and licence rows of the settings sheet use it.
     */
    @JvmStatic
    @Composable
    fun settingsItem(title: String, subtitle: String?, onClick: () -> Unit) {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick)
                .padding(vertical = 8.dp, horizontal = 4.dp)
        ) {
            Text(title, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                )
            }
        }
    }

    /** The About section's heading: the app's name and its tagline. */
    @JvmStatic
    @Composable
    fun settingsHeader(title: String, subtitle: String) {
        Column {
            Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
            Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f))
        }
    }

    /** A settings switch: title and description beside a Switch that reports the new value. */
    @JvmStatic
    @Composable
    fun ToggleRow(title: String, description: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean = true) {
        Row(
            Modifier.fillMaxWidth().toggleable(checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
                .padding(vertical = 8.dp, horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
                Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
            }
            Switch(checked, onCheckedChange = null, enabled = enabled)
        }
    }

    /** A settings row that opens something: the title over its current value or description. */
    @JvmStatic
    @Composable
    fun SubtitleRow(title: String, subtitle: String, onClick: ValueSupplier) {
        settingsItem(title, subtitle) { onClick.invoke() }
    }

    /** The small print under a setting: an info title and its explanation. */
    @JvmStatic
    @Composable
    fun HintText(title: String, description: String) {
        Column(Modifier.fillMaxWidth().padding(vertical = 4.dp, horizontal = 4.dp)) {
            Text(title, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
            Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
        }
    }

    /**
     * An action card (force rotation, panic, clear all data): a tap runs onClick; destructive ones are
     * drawn in the error colour. Called from Java with the composer first, as the callers were compiled.
     */
    @JvmStatic
    fun WarningCard(changed: Int, composer: Composer, onClick: ValueSupplier, title: String, description: String, destructive: Boolean) {
        val card: @Composable () -> Unit = { ActionCard(onClick, title, description, destructive) }
        @Suppress("UNCHECKED_CAST")
        (card as (Composer, Int) -> Unit).invoke(composer, changed and 0)
    }

    @Composable
    private fun ActionCard(onClick: ValueSupplier, title: String, description: String, destructive: Boolean) {
        val color = if (destructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(color.copy(alpha = 0.08f))
                .clickable { onClick.invoke() }.padding(12.dp)
        ) {
            Text(title, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold, color = color)
            Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
        }
    }
}
