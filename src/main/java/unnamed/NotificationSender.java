/*
 * Posts and cancels notifications through the system NotificationManager, always with a null tag.
 * Notifications whose extras carry the side-channel flag go to a process-wide SideChannelManager
 * instead of being posted directly. That manager is created lazily under sideChannelLock and
 * shared by all instances.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import java.util.HashSet;

public final class NotificationSender {
    public static String cachedValue;
    public static SideChannelManager sideChannelManager;
    public static final Object cacheLock = new Object();
    public static HashSet cachedSet = new HashSet<>();
    public static final Object sideChannelLock = new Object();
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationSender(Context context2) {
        this.context = context2;
        this.notificationManager = (NotificationManager) context2.getSystemService("notification");
    }

    public final void cancelNotification(int i) {
        this.notificationManager.cancel((String) null, i);
    }

    public final void notifyWithSideChannel(int i, Notification notification) {
        boolean useSideChannel;
        BaseBundle bundle = notification.extras;
        // A missing extras bundle and an absent flag both lead to a normal post.
        if (bundle == null || !bundle.getBoolean("android.support.useSideChannel")) {
            useSideChannel = false;
        } else {
            useSideChannel = true;
        }
        if (useSideChannel) {
            // The task carries the package name, id and notification, and is handed to the
            // manager's handler as message 0 while the lock is held.
            NotifyTask delegate = new NotifyTask(this.context.getPackageName(), i, notification);
            synchronized (sideChannelLock) {
                if (sideChannelManager == null) {
                    sideChannelManager = new SideChannelManager(this.context.getApplicationContext());
                }
                sideChannelManager.handler.obtainMessage(0, delegate).sendToTarget();
            }
            // Whatever the regular manager shows under this id is cancelled, so the id is not also
            // shown through the direct path.
            this.notificationManager.cancel((String) null, i);
        } else {
            this.notificationManager.notify((String) null, i, notification);
        }
    }
}
