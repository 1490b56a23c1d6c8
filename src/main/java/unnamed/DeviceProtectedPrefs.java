package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens a named preferences file in device-protected storage (as MediaUtils.openDeviceProtectedPrefs
 * does), for callers built before MediaUtils.
 */
public final class DeviceProtectedPrefs {
    private DeviceProtectedPrefs() {
    }

    /**
     * Device-protected storage is readable before the user unlocks the device, unlike the default
     * credential-protected storage.
     */
    public static SharedPreferences open(Context context, String name) {
        return context.createDeviceProtectedStorageContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
