/*
 * Keeps a popup in step with its adapter's data: on a change it refreshes the popup only while its
 * window is showing, and it dismisses the popup when the data is invalidated.
 */
package unnamed;

import android.database.DataSetObserver;

public final class PopupDataObserver extends DataSetObserver {
    public final PopupController popup;

    public PopupDataObserver(PopupController popupController) {
        this.popup = popupController;
    }

    @Override
    public final void onChanged() {
        PopupController popupController = this.popup;
        if (popupController.popupWindow.isShowing()) {
            popupController.refresh();
        }
    }

    @Override
    public final void onInvalidated() {
        this.popup.dismiss();
    }
}
