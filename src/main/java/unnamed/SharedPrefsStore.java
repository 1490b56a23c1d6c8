package unnamed;

import android.content.Context;

/** The courier's preference files (StorageKeys): deleted together on a panic wipe. */
public final class SharedPrefsStore {
    private SharedPrefsStore() {
    }

    public static void wipeAll(Context context) {
        for (Object name : StorageKeys.prefFileNames) {
            if (((String) name).startsWith("noghteha_courier_")) {
                context.deleteSharedPreferences((String) name);
            }
        }
    }
}
