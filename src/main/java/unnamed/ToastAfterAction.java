package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.torrara.noghteha.R;
import kotlin.Unit;

/**
 * mode comes from argument order: (next, context) sets mode 1 and (context, next) sets mode 0.
 */
public final class ToastAfterAction implements YL {
    public final int mode;
    public final YL next;
    public final Context context;

    public ToastAfterAction(YL next, Context context) {
        this.mode = 1;
        this.next = next;
        this.context = context;
    }

    public ToastAfterAction(Context context, YL next) {
        this.mode = 0;
        this.context = context;
        this.next = next;
    }

    @Override
    public final Object b() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        YL next = this.next;
        // Mode 0 calls ContextUtils.prepare before next. Other modes run next first and then show
        // a short toast (0 is Toast.LENGTH_SHORT).
        switch (this.mode) {
            case 0: {
                SharedState state = ContextUtils.sharedState;
                ContextUtils.prepare(context);
                next.b();
                return unit;
            }
            default: {
                next.b();
                Toast.makeText(context, context.getString(R.string.settings_rotated_toast), 0).show();
                return unit;
            }
        }
    }
}
