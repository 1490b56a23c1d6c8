/*
 * Caches the platform tap timeout in milliseconds once, when the class first loads, widened to a
 * long.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class TapTimeoutHolder {
    public static final int DEFAULT;
    public static final long TAP_TIMEOUT_MS;

    static {
        DEFAULT = 0;
        TAP_TIMEOUT_MS = ViewConfiguration.getTapTimeout();
    }
}
