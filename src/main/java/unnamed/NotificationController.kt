package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.torrara.noghteha.MainActivity
import com.torrara.noghteha.R
import com.torrara.noghteha.mesh.BluetoothMeshForegroundService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's chat notifications: which ids are showing for each chat (pending) and which message
 * ids were already notified (seen). Viewing a chat clears its notifications.
 */
@Singleton
class NotificationController @Inject constructor(@ApplicationContext private val context: Context) {
    @JvmField
    val compat = NotificationSender(context)

    @JvmField
    val pending: MutableMap<String, MutableList<Int>> = ConcurrentHashMap()

    @JvmField
    val seen: MutableSet<String> = ConcurrentHashMap.newKeySet()

    // Ids of chat notifications; 1001 and below stay the foreground service's.
    private val nextId = AtomicInteger(2000)

    /**
     * Posts a private message on the private-messages channel under the sender's chat, once per
     * message id, unless notifications are off. With hidden content only the channel's name and
     * description are shown, not the sender or the text.
     */
    fun notifyPrivateMessage(message: PendingNotification, messageID: String) =
        post(message, messageID, message.senderPeerID, BluetoothMeshForegroundService.PRIVATE_MESSAGES_CHANNEL_ID,
            R.string.notification_channel_private_name, R.string.notification_channel_private_description)

    /** Posts a message that mentions us on the mentions channel, under its chat (its channel, "" for the mesh). */
    fun notifyMention(message: PendingNotification, messageID: String, chatId: String) =
        post(message, messageID, chatId, BluetoothMeshForegroundService.MENTIONS_CHANNEL_ID,
            R.string.notification_channel_mentions_name, R.string.notification_channel_mentions_description)

    private fun post(message: PendingNotification, messageID: String, chatId: String, channelId: String, hiddenTitle: Int, hiddenText: Int) {
        if (NotificationSettings.notificationsEnabled.value != true || !seen.add(messageID)) return
        val hide = NotificationSettings.isHideNotificationContent()
        val open = Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(if (hide) context.getString(hiddenTitle) else message.senderNickname)
            .setContentText(if (hide) context.getString(hiddenText) else message.messageContent)
            .setWhen(message.timestamp)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        val id = nextId.incrementAndGet()
        pending.compute(chatId) { _, ids ->
            (ids ?: ArrayList()).also { synchronized(it) { it.add(id); compat.notifyWithSideChannel(id, notification) } }
        }
    }

    /** Cancels the notifications showing for chatId (a peer or a channel). */
    fun clearForChat(chatId: String) {
        val ids = pending.remove(chatId) ?: return
        synchronized(ids) {
            for (id in ids) compat.cancelNotification(id)
        }
    }
}
