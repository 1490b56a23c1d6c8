package unnamed

import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The locale config in force. Applying one also makes its locale the JVM default, so formatters
 * that use Locale.getDefault() follow the app language.
 */
class LocaleConfigStore {
    private val state = MutableStateFlow<LocaleConfig?>(null)

    val current: StateFlow<LocaleConfig?>
        get() = state

    fun apply(config: LocaleConfig) {
        state.value = config
        Locale.setDefault(config.locale)
    }
}
