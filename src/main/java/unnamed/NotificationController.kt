package unnamed

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's chat notifications: which ids are showing for each chat (pending) and which message
 * ids were already notified (seen). Viewing a chat clears its notifications.
 */
@Singleton
class NotificationController @Inject constructor(@ApplicationContext context: Context) {
    @JvmField
    val compat = NotificationSender(context)

    @JvmField
    val pending: MutableMap<String, MutableList<Int>> = ConcurrentHashMap()

    @JvmField
    val seen: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Cancels the notifications showing for chatId (a peer or a channel). */
    fun clearForChat(chatId: String) {
        val ids = pending.remove(chatId) ?: return
        synchronized(ids) {
            for (id in ids) compat.cancelNotification(id)
        }
    }
}
