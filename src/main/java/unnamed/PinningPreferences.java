/*
 * Holds certificate pinning settings in process-wide state flows backed by one SharedPreferences
 * store. init opens an encrypted store, falling back to device-protected preferences if that
 * fails. It then copies legacy values into the encrypted store once and loads the mode,
 * tor_bypass_enabled, log_failures, total_failure_count and doh_enabled values into the flows.
 * recordFailure increments the failure counter under a class lock and persists it. Until init has
 * run, the flows keep their defaults and recordFailure updates only the in-memory count.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class PinningPreferences {
    /**
     * Set once by init; a non-null value makes every later init call return immediately.
     */
    public static SharedPreferences preferences;
    public static final PinningMode pinningMode = PinningMode.STRICT;
    /**
     * The flows start at STRICT, true, true, 0 and true, and keep these values until init loads
     * stored ones.
     */
    public static final MutableStateFlow pinningModeState = AppUtils.stateFlow(pinningMode);
    public static final MutableStateFlow torBypassState = AppUtils.stateFlow(Boolean.TRUE);
    public static final MutableStateFlow logFailuresState = AppUtils.stateFlow(Boolean.TRUE);
    public static final MutableStateFlow totalFailureState = AppUtils.stateFlow(0L);
    public static final MutableStateFlow dohState = AppUtils.stateFlow(Boolean.TRUE);

    public static void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (preferences != null) return;
        SharedPreferences secure;
        boolean fallback = false;
        try {
            ConcurrentHashMap cache = TinkEncryptedPreferences.instances;
            // If opening the encrypted store throws, the device-protected store named
            // certificate_pinning_preferences is used instead and fallback is set.
            secure = CompositionHelper.getOrCreateMasterKey(context, "certificate_pinning_secure");
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("Failed to create encrypted prefs, using device-protected storage as fallback: ");
            String message = e.getMessage();
            if (message == null) message = "null";
            sb.append(message);
            String msg = sb.toString();
            Intrinsics.checkNotNullParameter(msg, "msg");
            secure = MediaUtils.openDeviceProtectedPrefs(context, "certificate_pinning_preferences");
            fallback = true;
        }
        // preferences is assigned before migration, so a migration failure still leaves a usable
        // store.
        preferences = secure;
        try {
            // Migration runs once, and is skipped while the fallback store is in use. Its flag
            // lives in the chosen store and is set whether or not legacy data existed.
            if (!fallback && !secure.getBoolean("migrated_from_legacy", false)) {
                SharedPreferences legacyPrefs = MediaUtils.openDeviceProtectedPrefs(context, "certificate_pinning_preferences");
                Map allEntries = legacyPrefs.getAll();
                Intrinsics.checkNotNull(allEntries);
                // Only keys present in the legacy store are copied, so missing ones fall back to
                // their defaults when read; pinning_mode is copied only when it is a non-null
                // string.
                if (!allEntries.isEmpty()) {
                    String msg = "Migrating " + allEntries.size() + " entries from unencrypted to encrypted preferences";
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    SharedPreferences.Editor editor = secure.edit();
                    String savedMode = legacyPrefs.getString("pinning_mode", null);
                    if (savedMode != null) editor.putString("pinning_mode", savedMode);
                    if (legacyPrefs.contains("tor_bypass_enabled"))
                        editor.putBoolean("tor_bypass_enabled", legacyPrefs.getBoolean("tor_bypass_enabled", true));
                    if (legacyPrefs.contains("log_failures"))
                        editor.putBoolean("log_failures", legacyPrefs.getBoolean("log_failures", true));
                    if (legacyPrefs.contains("total_failure_count"))
                        editor.putLong("total_failure_count", legacyPrefs.getLong("total_failure_count", 0L));
                    if (legacyPrefs.contains("doh_enabled"))
                        editor.putBoolean("doh_enabled", legacyPrefs.getBoolean("doh_enabled", true));
                    editor.putBoolean("migrated_from_legacy", true);
                    // commit writes synchronously, so the copied values and the flag are stored
                    // before the legacy store is wiped.
                    editor.commit();
                    legacyPrefs.edit().clear().commit();
                    try {
                        // The legacy XML file is deleted from both the regular and the
                        // device-protected data directory. A failure here is caught and leaves the
                        // completed copy in place.
                        File legacyFile = new File(context.getApplicationInfo().dataDir, "shared_prefs/certificate_pinning_preferences.xml");
                        if (legacyFile.exists()) legacyFile.delete();
                        Context deviceContext = context.createDeviceProtectedStorageContext();
                        File deLegacyFile = new File(deviceContext.getDataDir(), "shared_prefs/certificate_pinning_preferences.xml");
                        if (deLegacyFile.exists()) deLegacyFile.delete();
                    } catch (Exception e) {
                        StringBuilder sb = new StringBuilder("Failed to delete legacy prefs file: ");
                        String message = e.getMessage();
                        if (message == null) message = "null";
                        sb.append(message);
                        String msg2 = sb.toString();
                        Intrinsics.checkNotNullParameter(msg2, "msg");
                    }
                } else {
                    // With an empty legacy store only the flag is set, so later launches skip the
                    // check.
                    secure.edit().putBoolean("migrated_from_legacy", true).apply();
                }
            }
        } catch (Exception e) {
            Logger.log("Legacy preferences migration failed (non-fatal): ", e.getMessage(), "msg");
        }
        String modeName = secure.getString("pinning_mode", pinningMode.name());
        PinningMode mode;
        try {
            // A null stored name maps to STRICT. An unknown or misspelled name makes valueOf throw
            // IllegalArgumentException, and the default mode is used.
            mode = PinningMode.valueOf(modeName == null ? "STRICT" : modeName);
        } catch (IllegalArgumentException e) {
            mode = pinningMode;
        }
        pinningModeState.setValue(mode);
        torBypassState.setValue(secure.getBoolean("tor_bypass_enabled", true));
        logFailuresState.setValue(secure.getBoolean("log_failures", true));
        totalFailureState.setValue(secure.getLong("total_failure_count", 0L));
        dohState.setValue(secure.getBoolean("doh_enabled", true));
        Object modeVal = pinningModeState.getValue();
        Object torVal = torBypassState.getValue();
        Object dohVal = dohState.getValue();
        String finalMsg = "Certificate pinning initialized: mode=" + modeVal + ", torBypass=" + torVal + ", doh=" + dohVal;
        Intrinsics.checkNotNullParameter(finalMsg, "msg");
    }

    public static void recordFailure(String hostname, String reason) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        long newCount;
        // The lock makes the read, increment and write a single step across threads. For example,
        // a count of 4 becomes 5 in both the flow and the store; without the lock, two concurrent
        // failures could both write 5.
        synchronized (PinningPreferences.class) {
        newCount = ((Number)totalFailureState.getValue()).longValue() + 1;
        totalFailureState.setValue(newCount);
        SharedPreferences secure = preferences;
        // Before init, preferences is null and the new count stays in memory only; apply persists
        // it asynchronously.
        if (secure != null) {
            SharedPreferences.Editor editor = secure.edit();
            if (editor != null) {
                SharedPreferences.Editor updated = editor.putLong("total_failure_count", newCount);
                if (updated != null) {
                    updated.apply();
                }
            }
        }
        }
        if (((Boolean)logFailuresState.getValue()).booleanValue()) {
            String msg = FipsChecker.concat("Certificate pinning failure for ", hostname, ": ", reason, " (total failures: ").append(newCount)
                    .append(")").toString();
            Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }
}
