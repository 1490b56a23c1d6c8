/*
 * Reacts to list scrolling inside a popup. When the user starts a touch scroll, it cancels any
 * pending scrollRunnable on the owner's handler and runs it at once. onScroll does nothing.
 */
package unnamed;

import android.os.Handler;
import android.widget.AbsListView;

public final class PopupScrollListener implements AbsListView.OnScrollListener {

    public final PopupController owner;

    public PopupScrollListener(PopupController owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int i, int i2, int i3) {}

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        PopupController controller = owner;
        // Acts only on a touch scroll, when the input-method mode is not INPUT_METHOD_NOT_NEEDED
        // (2) and the popup has content; flings and idle states are ignored.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                && controller.popupWindow.getInputMethodMode() != 2
                && controller.popupWindow.getContentView() != null) {
            Handler handler = controller.handler;
            // Removing the queued copy first keeps the runnable from running twice.
            handler.removeCallbacks(controller.scrollRunnable);
            controller.scrollRunnable.run();
        }
    }
}
