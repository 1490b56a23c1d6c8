package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Network settings: the saved Tor connection mode and the network priority, kept in the encrypted
 * preferences "noghteha_tor_encrypted" ("tor_mode", "network_priority", both by enum name) and
 * published as state flows for the settings screen and the Tor manager.
 */
public final class Child {
    private static final String PREFS_NAME = "noghteha_tor_encrypted";
    private static final String KEY_MODE = "tor_mode";
    private static final String KEY_PRIORITY = "network_priority";

    /** The saved Tor mode. */
    public static final MutableStateFlow savedMode = StateFlowKt.MutableStateFlow(ConnectionMode.OFF);

    /** The network priority in force. */
    public static final MutableStateFlow priority = StateFlowKt.MutableStateFlow(NetworkPriority.BALANCED);

    /** The same priority flow under the names the settings screen reads and writes. */
    public static final MutableStateFlow priorityFlow = priority;
    public static final MutableStateFlow lastPriority = priority;

    /** Whether the priority is BALANCED. */
    public static final MutableStateFlow balancedFlag = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    private Child() {
    }

    public static SharedPreferences prefs(Context context) {
        return TinkEncryptedPreferences.getInstance(context, PREFS_NAME);
    }

    /** The saved Tor mode (OFF when none was saved or the name is unknown); savedMode follows it. */
    public static ConnectionMode loadMode(Context context) {
        String name = prefs(context).getString(KEY_MODE, ConnectionMode.OFF.name());
        ConnectionMode mode = ConnectionMode.OFF;
        for (ConnectionMode candidate : ConnectionMode.values()) {
            if (candidate.name().equals(name)) {
                mode = candidate;
            }
        }
        savedMode.setValue(mode);
        return mode;
    }

    /** Saves the Tor mode the user chose; savedMode follows it. */
    public static void saveMode(Context context, ConnectionMode mode) {
        prefs(context).edit().putString(KEY_MODE, mode.name()).apply();
        savedMode.setValue(mode);
    }

    /** The saved network priority (BALANCED when none was saved or the name is unknown); priority follows it. */
    public static NetworkPriority loadPriority(Context context) {
        String name = prefs(context).getString(KEY_PRIORITY, NetworkPriority.BALANCED.name());
        NetworkPriority loaded = NetworkPriority.BALANCED;
        for (NetworkPriority candidate : NetworkPriority.values()) {
            if (candidate.name().equals(name)) {
                loaded = candidate;
            }
        }
        priority.setValue(loaded);
        balancedFlag.setValue(loaded == NetworkPriority.BALANCED);
        return loaded;
    }

    /**
     * Saves the network priority the user chose; priority and balancedFlag follow it. OFFLINE_ONLY
     * closes the relay connections (nothing more reaches a relay); another choice opens them again.
     * The relay clients built for the earlier choice are dropped.
     */
    public static void savePriority(Context context, NetworkPriority chosen) {
        prefs(context).edit().putString(KEY_PRIORITY, chosen.name()).apply();
        priority.setValue(chosen);
        balancedFlag.setValue(chosen == NetworkPriority.BALANCED);
        RelayHttpClients.resetClients();
        ConnectionManager2 relays = ConnectionManager2.instance;
        if (relays != null && chosen == NetworkPriority.OFFLINE_ONLY) {
            relays.disconnect(false);
        } else if (relays != null) {
            relays.reopen();
        }
    }
}
