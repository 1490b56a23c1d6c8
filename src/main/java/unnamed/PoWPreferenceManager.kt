package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Proof-of-work settings for outgoing Nostr events: whether PoW is on and its difficulty
 * (leading zero bits, 0..32), kept in prefs "pow_preferences".
 */
object PoWPreferenceManager {
    private const val PREFS_NAME = "pow_preferences"
    private const val KEY_ENABLED = "pow_enabled"
    private const val KEY_DIFFICULTY = "pow_difficulty"

    @JvmStatic
    val instance: PoWPreferenceManager
        get() = this

    /** Null until [initialize] runs. */
    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    val enabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @JvmField
    val difficulty: MutableStateFlow<Int> = MutableStateFlow(0)

    /** Loads the saved settings into the state flows. */
    @JvmStatic
    fun initialize(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        preferences = prefs
        enabled.value = prefs.getBoolean(KEY_ENABLED, false)
        difficulty.value = prefs.getInt(KEY_DIFFICULTY, 0).coerceIn(0, 32)
    }

    /** Turns proof of work on or off (the settings sheet's On/Off choice) and saves it. */
    @JvmStatic
    fun setPowEnabled(on: Boolean) {
        enabled.value = on
        preferences?.edit()?.putBoolean(KEY_ENABLED, on)?.apply()
    }

    /** The settings now in force. */
    @JvmStatic
    fun current(): PoWSettings = PoWSettings(difficulty.value, enabled.value)
}
