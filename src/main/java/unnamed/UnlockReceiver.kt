package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * ChatSessionController's USER_PRESENT receiver (kind 0): once the user unlocks the device the
 * credential-protected storage is readable, so state that startup could not load is loaded now.
 */
class UnlockReceiver(private val kind: Int, private val controller: ChatSessionController) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_USER_PRESENT) return
        // Only when startup left the nickname unloaded; otherwise the state is already there.
        if (controller.chatState.getNickname() == null) {
            controller.loadPersistedState()
        }
    }
}
