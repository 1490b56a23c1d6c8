package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Platform back callback that runs the given action when back is invoked (API 33+). kind says
 * which caller built it; BackCallbackUtils.toCallback uses 1.
 */
public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final ValueSupplier action;

    public BackInvokedCallbackAdapter(int kind, ValueSupplier action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onBackInvoked() {
        action.get();
    }
}
