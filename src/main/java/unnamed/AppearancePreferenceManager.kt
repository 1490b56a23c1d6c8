package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Appearance options beside the theme: whether Material You dynamic colour is used. The
 * application loads the saved value ("dynamic_color_enabled", default true) at start.
 */
object AppearancePreferenceManager {
    @JvmStatic
    val instance: AppearancePreferenceManager
        get() = this

    @JvmField
    val dynamicColorEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
}
