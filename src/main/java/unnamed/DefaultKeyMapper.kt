@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.defaultKeyMapping
import androidx.compose.ui.input.key.KeyEvent

/** Compose's common text-field key mapping, for keys the platform mapping leaves unmatched. */
object DefaultKeyMapper {
    fun mapKeyEvent(keyEvent: android.view.KeyEvent): KeyCommand? = defaultKeyMapping.map(KeyEvent(keyEvent))
}
