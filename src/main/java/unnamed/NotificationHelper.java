/*
 * Static one-line wrappers over Android APIs: notification channel creation and settings, autofill
 * sensitivity, receiver registration, foreground service starts and the bitmap decode color space.
 */
package unnamed;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.ViewStructure;

import com.torrara.noghteha.mesh.BluetoothMeshForegroundService;

public abstract class NotificationHelper {
    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void markDataSensitive(ViewStructure viewStructure) {
        viewStructure.setDataIsSensitive(true);
    }

    public static NotificationChannel createMessagesChannel(String str) {
        // Importance 4 is IMPORTANCE_HIGH. Channel ids are fixed strings, and Android keeps an
        // existing channel's importance when a channel with the same id is created again.
        return new NotificationChannel("noghteha_messages", str, 4);
    }

    public static NotificationChannel createMentionsChannel(String str) {
        return new NotificationChannel("noghteha_mentions", str, 4);
    }

    public static NotificationChannel createMeshChannel(String str) {
        // Importance 2 is IMPORTANCE_LOW, so the mesh service channel makes no sound.
        return new NotificationChannel("noghteha_mesh_service", str, 2);
    }

    public static NotificationChannel createPrivateMessagesChannel(String str) {
        return new NotificationChannel("noghteha_private_messages", str, 4);
    }

    public static void noOp() {
    }

    public static void registerPrivateReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 is RECEIVER_NOT_EXPORTED, so other apps cannot send broadcasts to this receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void setLockscreenPublic(NotificationChannel notificationChannel) {
        // 1 is VISIBILITY_PUBLIC: the full content shows on the lock screen.
        notificationChannel.setLockscreenVisibility(1);
    }

    public static void setLockscreenSecret(NotificationChannel notificationChannel) {
        // -1 is VISIBILITY_SECRET: nothing from this channel shows on a secure lock screen.
        notificationChannel.setLockscreenVisibility(-1);
    }

    public static void showBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static void startMeshForeground(BluetoothMeshForegroundService bluetoothMeshForegroundService, Intent intent) {
        // The started service must call startForeground soon after starting, or the system stops
        // it with an error.
        bluetoothMeshForegroundService.startForegroundService(intent);
    }

    public static void startServiceForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
