package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.torrara.noghteha.R;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * mode comes from argument order: (next, context) sets mode 1 and (context, next) sets mode 0.
 */
public final class ToastAfterAction implements ValueSupplier {
    public final int mode;
    public final ValueSupplier next;
    public final Context context;

    public ToastAfterAction(ValueSupplier next, Context context) {
        this.mode = 1;
        this.next = next;
        this.context = context;
    }

    public ToastAfterAction(Context context, ValueSupplier next) {
        this.mode = 0;
        this.context = context;
        this.next = next;
    }

    @Override
    public final Object get() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        ValueSupplier next = this.next;
        // Mode 0 opens the system notification settings before next (the same read and call as
        // SettingsActionHandler kind 5). Other modes run next first and then show a short toast
        // (0 is Toast.LENGTH_SHORT).
        switch (this.mode) {
            case 0: {
                MutableStateFlow state = NotificationSettings.notificationsEnabled;
                NotificationSettings.openNotificationSettings(context);
                next.get();
                return unit;
            }
            default: {
                next.get();
                Toast.makeText(context, context.getString(R.string.settings_rotated_toast), 0).show();
                return unit;
            }
        }
    }
}
