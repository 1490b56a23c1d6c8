package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** Static holder: receiver registration for system broadcasts, not exported to other apps. */
public final class US0 {
    private US0() {
    }

    public static void ret(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ReceiverCompat.registerForTiramisu(context, receiver, filter);
    }
}
