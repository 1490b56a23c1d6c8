package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The reliable-mode setting (prefs "noghteha_reliable_mode_prefs", key "reliable_mode_enabled",
 * off by default). The settings switch (SwitchFunction kind 19) writes [flow] and [prefs] and then
 * tells [listener]; the power controller (ReliableModeController) keeps scanning on without the
 * duty cycle while it is on.
 */
class PreferenceStore private constructor(context: Context) {
    @JvmField val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("noghteha_reliable_mode_prefs", Context.MODE_PRIVATE)

    @JvmField val flow: MutableStateFlow<Boolean> = MutableStateFlow(prefs.getBoolean("reliable_mode_enabled", false))

    /** Told of each real change after it is stored (SwitchFunction kind 16 on the power controller). */
    @JvmField @Volatile var listener: Function1<Boolean, Unit>? = null

    companion object {
        @Volatile private var instance: PreferenceStore? = null

        @JvmStatic
        fun getInstance(context: Context): PreferenceStore =
            instance ?: synchronized(this) {
                instance ?: PreferenceStore(context).also { instance = it }
            }
    }
}
