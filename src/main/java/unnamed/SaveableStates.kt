package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable

// Static holder: rememberSaveable for Java callers, which cannot pick between its overloads that
// differ only in the return type.
object SaveableStates {
    /** rememberSaveable(*inputs, saver = saver, init = init); a null saver takes autoSaver(). */
    @Composable
    @JvmStatic
    fun <T : Any> rememberSaved(inputs: Array<out Any?>, saver: Saver<T, out Any>? = null, init: () -> T): T =
        rememberSaveable(*inputs, saver = saver ?: autoSaver(), init = init)
}
