package unnamed

import android.view.ViewGroup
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
}
