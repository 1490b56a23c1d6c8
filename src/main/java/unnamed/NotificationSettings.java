/*
 * Holds process-wide notification preferences as Kotlin state flows that all start true, and
 * refreshes them from the noghteha_settings preferences when loadSettings runs. Each setting has
 * two public fields that point to one shared flow, so a write through either name is seen through
 * both. The class also opens this app's system notification settings.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.torrara.noghteha.NoghtehaApplication;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class NotificationSettings {
   public static final MutableStateFlow hideNotificationContent;
   public static final MutableStateFlow hideNotificationContentState;
   public static final MutableStateFlow notificationsEnabled = AppUtils.wrapValue(true);
   public static final MutableStateFlow notificationsEnabledState;
   public static final MutableStateFlow soundEnabled;
   public static final MutableStateFlow soundEnabledState;
   public static final MutableStateFlow vibrationEnabled;
   public static final MutableStateFlow vibrationEnabledState;

   static {
      notificationsEnabledState = notificationsEnabled;
      MutableStateFlow flow = AppUtils.wrapValue(true);
      vibrationEnabled = flow;
      vibrationEnabledState = flow;
      flow = AppUtils.wrapValue(true);
      soundEnabled = flow;
      soundEnabledState = flow;
      flow = AppUtils.wrapValue(true);
      hideNotificationContent = flow;
      hideNotificationContentState = flow;
   }

   public static void loadSettings(NoghtehaApplication application) {
      SharedPreferences preferences = MediaUtils.openDeviceProtectedPrefs(application, "noghteha_settings");
      // A missing key falls back to true, the same as the flow's initial value, so an empty
      // preferences file leaves every flag on.
      Boolean value = preferences.getBoolean("notifications_enabled", true);
      MutableStateFlow flow = notificationsEnabled;
      // getClass only forces a null check on the flow before its value is replaced.
      flow.getClass();
      flow.setValue(value);
      value = preferences.getBoolean("vibration_enabled", true);
      flow = vibrationEnabled;
      flow.getClass();
      flow.setValue(value);
      value = preferences.getBoolean("sound_enabled", true);
      flow = soundEnabled;
      flow.getClass();
      flow.setValue(value);
      value = preferences.getBoolean("hide_notification_content", true);
      flow = hideNotificationContent;
      flow.getClass();
      flow.setValue(value);
   }

   public static boolean isHideNotificationContent() {
      // Unboxes the current value, which is true until loadSettings has run.
      return (Boolean)hideNotificationContent.getValue();
   }

   public static void openNotificationSettings(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent;
      // API 26 and up open this app's notification page directly through the package extra; older
      // releases open the app details page addressed by a package URI.
      if (Build.VERSION.SDK_INT >= 26) {
         intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
         intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
      } else {
         intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         intent.setData(Uri.fromParts("package", context.getPackageName(), null));
      }

      // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a context
      // that is not an Activity.
      intent.addFlags(268435456);

      // If no screen handles the intent or the launch is refused, AppUtils.openAppSettings is used
      // instead.
      try {
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         AppUtils.openAppSettings(context);
      } catch (SecurityException e) {
         AppUtils.openAppSettings(context);
      }

   }
}
