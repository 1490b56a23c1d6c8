/*
 * Runs one of several actions, chosen by actionId, each time get2 is called. Ids 0 to 2 apply the
 * system, light or dark theme. Id 3 opens this app's details page in system settings, and id 4
 * returns the result of DpValue.open. Id 5 opens notification settings, ids 6 and 7 call
 * openBatterySettings with true and false, ids 8 and 9 open auto-revoke settings, and any other id
 * opens a web page. Every branch except 4 returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.torrara.noghteha.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsActionHandler implements ValueSupplier {

    public final int actionId;
    public final Context context;

    /**
     * This constructor fixes actionId at 10, which falls to the default branch.
     */
    public SettingsActionHandler(Object owner, Context context) {
        this.actionId = 10;
        this.context = context;
    }

    @Override
    public final Object get2() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (this.actionId) {
            case 0: {
                ThemePreferenceManager themeManager = ThemePreferenceManager.INSTANCE;
                ThemePreferenceManager.apply(context, ThemeMode.System);
                break;
            }
            case 1: {
                ThemePreferenceManager themeManager = ThemePreferenceManager.INSTANCE;
                ThemePreferenceManager.apply(context, ThemeMode.Light);
                break;
            }
            case 2: {
                ThemePreferenceManager themeManager = ThemePreferenceManager.INSTANCE;
                ThemePreferenceManager.apply(context, ThemeMode.Dark);
                break;
            }
            case 3: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a package: URI from the app's own package name so that the details page
                // opened is this app's.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                break;
            }
            case 4:
                return DpValue.open(context);
            case 5: {
                MutableStateFlow state = NotificationSettings.notificationsEnabled;
                NotificationSettings.openNotificationSettings(context);
                break;
            }
            case 6:
                AppUtils.openBatterySettings(context, true);
                break;
            case 7:
                AppUtils.openBatterySettings(context, false);
                break;
            case 8:
                AppUtils.openAutoRevokeSettings(context);
                break;
            case 9:
                AppUtils.openAutoRevokeSettings(context);
                break;
            default: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://website.example"));
                Object result;
                // A failure from startActivity, e.g. ActivityNotFoundException when nothing can
                // handle the intent, is caught and wrapped as a Kotlin Result failure instead of
                // propagating.
                try {
                    context.startActivity(intent);
                    result = unit;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                // Any failure shows a long toast, since Toast length 1 is LENGTH_LONG, and the
                // method still returns Unit.
                if (Nullness.failureOf(result) != null) {
                    Toast.makeText(context, context.getString(R.string.link_open_failed), 1).show();
                }
                break;
            }
        }
        return unit;
    }

    /**
     * Takes the action id directly, so any id from 0 to 9 selects its own branch.
     */
    public SettingsActionHandler(Context context, int actionId) {
        this.actionId = actionId;
        this.context = context;
    }
}
