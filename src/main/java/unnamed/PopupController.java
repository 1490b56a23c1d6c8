package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

/**
 * A drop-down list shown in a PopupWindow (appcompat's ListPopupWindow as PopupDataObserver and
 * PopupScrollListener see it): refresh lays the shown popup out again after its adapter's data
 * changed, and scrollRunnable lets a list the user scrolls by touch grow over the input method.
 */
public class PopupController {
    public final PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (popupWindow.isShowing()) {
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                refresh();
            }
        }
    };

    public PopupController(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /** Applies the popup's current size, position and input method mode to the shown window. */
    public void refresh() {
        this.popupWindow.update();
    }

    /** Closes the popup and drops a pending scrollRunnable. */
    public void dismiss() {
        this.handler.removeCallbacks(this.scrollRunnable);
        this.popupWindow.dismiss();
    }
}
