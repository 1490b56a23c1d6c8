package unnamed;

import com.torrara.noghteha.MainViewModel;
import kotlin.Unit;

/**
 * Bluetooth check action (kind 7, the Bluetooth route's "enable" button): raises the loading flag
 * and asks the system to turn the adapter on; the status manager reports the result to the activity.
 */
public final class ViewModelAction implements ValueSupplier {
    public final int kind;
    public final MainViewModel viewModel;
    public final OnboardingFlowDependencies dependencies;

    public ViewModelAction(int kind, MainViewModel viewModel, OnboardingFlowDependencies dependencies) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        this.viewModel.updateBluetoothLoading(true);
        this.dependencies.bluetoothStatusManager.requestEnableBluetooth();
        return Unit.INSTANCE;
    }
}
