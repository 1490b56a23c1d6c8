package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the current theme choice. The application fills [currentTheme] from the cached value at
 * start; [apply] changes it and saves it in device-protected storage, so it can be read before
 * the user unlocks the device.
 */
object ThemePreferenceManager {
    private const val PREFS_NAME = "noghteha_settings"
    private const val KEY_THEME = "theme_preference"

    @JvmStatic
    val instance: ThemePreferenceManager
        get() = this

    @JvmField
    val currentTheme: MutableStateFlow<ThemeMode> = MutableStateFlow(ThemeMode.Dark)

    /** Sets the theme now and saves it by name for the next start. */
    @JvmStatic
    fun apply(context: Context, mode: ThemeMode) {
        currentTheme.value = mode
        context.createDeviceProtectedStorageContext()
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_THEME, mode.name)
            .apply()
    }
}
