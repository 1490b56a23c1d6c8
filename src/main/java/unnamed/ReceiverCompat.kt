package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** Static holder for receiver registration from Android 13 on, where the export flag is required. */
object ReceiverCompat {
    /** A system broadcast receiver, not exported to other apps. */
    @JvmStatic
    fun registerForTiramisu(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
