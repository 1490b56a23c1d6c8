package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** How much the device shows of itself on the air; stored by name. */
enum class StealthLevel { NORMAL, STEALTH, MAXIMUM }

/**
 * The stealth setting (prefs "noghteha_stealth_prefs", key "stealth_level"; a
 * panic wipe clears that file with the others of StorageKeys): the level, and
 * [belowMaximum], true for every level below MAXIMUM; at MAXIMUM the BLE server does not advertise.
 */
class StealthSettings private constructor(context: Context) {
    @JvmField val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("noghteha_stealth_prefs", Context.MODE_PRIVATE)

    @JvmField val stealthLevel = MutableStateFlow(readLevel())
    @JvmField val belowMaximum = MutableStateFlow(stealthLevel.value != StealthLevel.MAXIMUM)

    private fun readLevel(): StealthLevel {
        val name = preferences.getString("stealth_level", null) ?: return StealthLevel.NORMAL
        return StealthLevel.entries.firstOrNull { it.name == name } ?: StealthLevel.NORMAL
    }

    companion object {
        @Volatile private var instance: StealthSettings? = null

        @JvmStatic
        fun getInstance(context: Context): StealthSettings =
            instance ?: synchronized(this) {
                instance ?: StealthSettings(context).also { instance = it }
            }
    }
}

