package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * The mesh service's notification builder: the fields are set like NotificationCompat.Builder's own
 * (title, text, intent, priority, category, visibility, the template notification's icon and
 * flags) and handed to a NotificationCompat.Builder on build().
 */
class NotificationBuilder(context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)

    /** The template: its icon becomes the small icon, its flags are added to the built one. */
    @JvmField val notification = Notification()
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var priority = NotificationCompat.PRIORITY_DEFAULT
    var category: String? = null
    var visibility = NotificationCompat.VISIBILITY_PRIVATE
    private var style: NotificationCompat.Style? = null

    fun setStyle(style: NotificationCompat.Style?) {
        this.style = style
    }

    fun addFlag(flag: Int) {
        notification.flags = notification.flags or flag
    }

    fun build(): Notification {
        builder.setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setPriority(priority)
            .setCategory(category)
            .setVisibility(visibility)
            .setStyle(style)
            .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        if (notification.icon != 0) builder.setSmallIcon(notification.icon)
        val built = builder.build()
        built.flags = built.flags or notification.flags
        return built
    }

    companion object {
        // NotificationCompat's limit for title and text.
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        @JvmStatic
        fun limitLength(cs: CharSequence?): CharSequence? =
            if (cs != null && cs.length > MAX_CHARSEQUENCE_LENGTH) cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else cs
    }
}
