/*
 * Wraps a supplier as a platform back callback, and adds it to or removes it from the dispatcher
 * found through a view.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbackUtils {
    public static final OnBackInvokedCallback toCallback(ValueSupplier callback) {
        return new BackInvokedCallbackAdapter(1, callback);
    }

    /**
     * Does nothing if obj is not an OnBackInvokedCallback or if the view yields no dispatcher,
     * such as when it is not attached to a window; 0 is the default priority.
     */
    public static final void registerCallback(View view, Object obj) {
        if (obj instanceof OnBackInvokedCallback) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.registerOnBackInvokedCallback(0, (OnBackInvokedCallback) obj);
            }
        }
    }

    public static final void unregisterCallback(View view, Object obj) {
        if (obj instanceof OnBackInvokedCallback) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) obj);
            }
        }
    }
}
