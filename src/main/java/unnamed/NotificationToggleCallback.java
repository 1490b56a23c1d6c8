package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The notification section's switches: kind 4 notifications on/off, 5 sound, 6 vibration, 7 hiding
 * the message text. Each saves its flag in "noghteha_settings" under the key NotificationSettings
 * loads at start and updates the flow the notifications read.
 */
public final class NotificationToggleCallback implements Function1 {
    public final Context context;
    public final int kind;

    public NotificationToggleCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Boolean on = (Boolean) value;
        String key;
        MutableStateFlow flow;
        switch (this.kind) {
            case 4:
                key = "notifications_enabled";
                flow = NotificationSettings.notificationsEnabled;
                break;
            case 5:
                key = "sound_enabled";
                flow = NotificationSettings.soundEnabled;
                break;
            case 6:
                key = "vibration_enabled";
                flow = NotificationSettings.vibrationEnabled;
                break;
            default:
                key = "hide_notification_content";
                flow = NotificationSettings.hideNotificationContent;
                break;
        }
        SharedPreferences preferences = MediaUtils.openDeviceProtectedPrefs(this.context, "noghteha_settings");
        preferences.edit().putBoolean(key, on.booleanValue()).apply();
        flow.setValue(on);
        return Unit.INSTANCE;
    }
}
