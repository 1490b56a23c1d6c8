package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Outcome of a panic wipe (PanicWiper.panic): one flag per step, true only if that step
 * succeeded, the database result (null when the database step threw) and the error text of each
 * failed step under its own key.
 */
public final class WipeReport {
    public boolean keystoreCleared;
    public WipeResult database;
    public boolean uiCleared;
    public boolean meshCleared;
    public boolean cryptoCleared;
    public boolean notificationsCleared;
    public boolean geohashCleared;
    // Holds the media files result (PanicWiper.clearMediaFiles).
    public boolean hasIdentityCleared;
    public boolean cachesCleared;
    public boolean prefsCleared;
    public boolean deviceProtectedCleared;
    public boolean nicknameReset;
    // Insertion order, so a failure log lists the errors in the order the steps ran.
    public final Map<String, String> errors = new LinkedHashMap<>();

    @Override
    public String toString() {
        return "WipeReport(keystoreCleared=" + keystoreCleared
                + ", database=" + database
                + ", uiCleared=" + uiCleared
                + ", meshCleared=" + meshCleared
                + ", cryptoCleared=" + cryptoCleared
                + ", notificationsCleared=" + notificationsCleared
                + ", geohashCleared=" + geohashCleared
                + ", mediaCleared=" + hasIdentityCleared
                + ", cachesCleared=" + cachesCleared
                + ", prefsCleared=" + prefsCleared
                + ", deviceProtectedCleared=" + deviceProtectedCleared
                + ", nicknameReset=" + nicknameReset
                + ", errors=" + errors + ")";
    }
}
