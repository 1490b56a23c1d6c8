/*
 * Runs one of three application-wide actions as a Runnable, chosen by kind at construction.
 */
package unnamed;

import android.app.Application;

import com.torrara.noghteha.ui.viewmodel.ChannelViewModel;
import com.torrara.noghteha.ui.viewmodel.MessagingViewModel;

public final class ViewModelInitTask implements Runnable {
    public final int kind;
    public final Application application;

    public ViewModelInitTask(Application application, int meta) {
        this.kind = meta;
        this.application = application;
    }

    @Override
    public final void run() {
        // Kind 0 shows the encryption failure toast and 1 initializes messaging; every other
        // value, including negatives, initializes alerts.
        switch (this.kind) {
            case 0 -> ChannelViewModel.showEncryptionFailedToast(this.application);
            case 1 -> MessagingViewModel.initializeMessaging(this.application);
            default -> MessagingViewModel.initializeAlerts(this.application);
        }
    }
}
