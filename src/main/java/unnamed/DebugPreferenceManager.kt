package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The debug settings (prefs "noghteha_debug_settings", set by PreferencesModule): whether debug
 * mode is on, whether debug messages are shown in the public chat, and the recent debug
 * messages. The chat view model holds it as its debugSettingsManager.
 */
class DebugPreferenceManager private constructor() {
    private val _state = MutableStateFlow(readBoolean(KEY_DEBUG_MODE))
    private val _debugMessagesEnabled = MutableStateFlow(readBoolean(KEY_DEBUG_MESSAGES))
    private val _debugState = MutableStateFlow<List<SystemMessage>>(emptyList())

    /** Debug mode on or off. */
    val state: StateFlow<Boolean> = _state

    /** Whether debug messages are added to the public chat. */
    val debugMessagesEnabled: StateFlow<Boolean> = _debugMessagesEnabled

    /** The latest debug messages, oldest first. */
    val debugState: StateFlow<List<SystemMessage>> = _debugState

    /** BLE transport switches: the GATT client (scanning) and the GATT server (advertising). */
    val clientEnabledSetting = BooleanSetting("ble_client_enabled", true)
    val serverEnabledSetting = BooleanSetting("ble_server_enabled", true)

    /** Most BLE links at once (0: as the power mode says) and most notification subscribers. */
    val maxConnectionsSetting = IntSetting("ble_max_connections", 0)
    val maxSubscribersSetting = IntSetting("ble_max_subscribers", 8)

    /** One stored debug switch and its current value. */
    class BooleanSetting(private val key: String, default: Boolean) {
        private val _state = MutableStateFlow(prefs?.getBoolean(key, default) ?: default)
        val state: StateFlow<Boolean> = _state

        /** The same values, under the name sendRequest collects them by. */
        val updates: StateFlow<Boolean> get() = state

        fun set(value: Boolean) {
            _state.value = value
            prefs?.edit()?.putBoolean(key, value)?.apply()
        }
    }

    /** One stored debug number and its current value. */
    class IntSetting(private val key: String, default: Int) {
        private val _state = MutableStateFlow(prefs?.getInt(key, default) ?: default)
        val state: StateFlow<Int> = _state

        fun set(value: Int) {
            _state.value = value
            prefs?.edit()?.putInt(key, value)?.apply()
        }
    }

    companion object {
        private const val KEY_DEBUG_MODE = "debug_mode_enabled"
        private const val KEY_DEBUG_MESSAGES = "debug_messages_enabled"

        /** Must be set before [instance] is first read; PreferencesModule does so. */
        @JvmStatic
        @Volatile
        var prefs: SharedPreferences? = null

        @get:JvmName("instanceValue")
        val instance: DebugPreferenceManager by lazy { DebugPreferenceManager() }

        /** The instance; IllegalStateException while the prefs are not set. */
        @JvmStatic
        fun getInstance(): DebugPreferenceManager {
            check(prefs != null) { "Debug settings not initialized" }
            return instance
        }

        private fun readBoolean(key: String): Boolean = prefs?.getBoolean(key, false) ?: false
    }
}
