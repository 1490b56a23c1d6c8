package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.widget.Toast;

import com.torrara.noghteha.R;
import kotlin.Unit;

/**
 * mode comes from argument order: (next, context) sets mode 1 and (context, next) sets mode 0.
 */
public final class ToastAfterAction implements Function0 {
    public final int mode;
    public final Function0 next;
    public final Context context;

    public ToastAfterAction(Function0 next, Context context) {
        this.mode = 1;
        this.next = next;
        this.context = context;
    }

    public ToastAfterAction(Context context, Function0 next) {
        this.mode = 0;
        this.context = context;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        Function0 next = this.next;
        // Mode 0 calls ContextUtils.prepare before next. Other modes run next first and then show
        // a short toast (0 is Toast.LENGTH_SHORT).
        switch (this.mode) {
            case 0: {
                SharedState state = ContextUtils.sharedState;
                ContextUtils.prepare(context);
                next.invoke();
                return unit;
            }
            default: {
                next.invoke();
                Toast.makeText(context, context.getString(R.string.settings_rotated_toast), 0).show();
                return unit;
            }
        }
    }
}
