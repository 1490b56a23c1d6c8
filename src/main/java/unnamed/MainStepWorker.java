/*
 * Runs one step of the onboarding flow on a MainActivity receiver. The kind given at construction
 * decides between two jobs: recording that Bluetooth, location or battery optimization has just
 * been handled and moving on, or checking all three and routing to the first one still unmet.
 * Status and loading flags go to the activity's view model, and progress continues through the
 * activity's continue and start methods.
 */
package unnamed;

import android.os.Build;

import com.torrara.noghteha.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * One supplier whose behavior is chosen by kind. The receiver must have the type that the chosen
 * case casts it to, or get throws ClassCastException. The library kinds that the decompiled build
 * had merged in went to MainStepWorkerLibraryParts (out of the build).
 */
public final class MainStepWorker extends FunctionReferenceImpl implements ValueSupplier {
    /**
     * Kinds 5, 6 and 7 have their own branches; every other value, including 8, runs the full
     * check.
     */
    public final int kind;

    public MainStepWorker(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i3;
    }

    @Override
    public final Object get() {
        try {
            Object target = this.receiver;
            switch (this.kind) {
                case 5: {
                    MainActivity activity = (MainActivity) target;
                    // Clears the Bluetooth loading flag and records ENABLED before handing control
                    // to continueAfterBluetooth.
                    activity.getViewModel().updateBluetoothLoading(false);
                    activity.getViewModel().updateBluetoothStatus(BluetoothStatus.ENABLED);
                    activity.continueAfterBluetooth();
                    return Unit.INSTANCE;
                }
                case 6: {
                    MainActivity activity = (MainActivity) target;
                    activity.getViewModel().updateLocationLoading(false);
                    activity.getViewModel().updateLocationStatus(LocationStatus.ENABLED);
                    // Skips continuing once onboarding is already COMPLETE, so a location grant at
                    // that point only updates the status.
                    if (activity.getViewModel().getOnboardingState().getValue() != OnboardingState.COMPLETE) {
                        activity.continueAfterLocation();
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    MainActivity activity = (MainActivity) target;
                    activity.getViewModel().updateBatteryOptimizationLoading(false);
                    // batteryOptimizationManager is late-initialized; reading it before it is
                    // assigned throws UninitializedPropertyAccessException, and the throw null
                    // after that call is never reached.
                    BatteryOptimizationManager batteryManager = activity.batteryOptimizationManager;
                    if (batteryManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("batteryOptimizationManager");
                        throw null;
                    }
                    // The fallback runs only while optimization is still on; the status is then
                    // read again from the activity, whether or not the fallback changed anything.
                    if (!batteryManager.isOptimizationDisabled()) {
                        BatteryOptimizationFallback.handle(activity);
                    }
                    activity.getViewModel().updateBatteryOptimizationStatus(activity.getBatteryOptimizationStatus());
                    activity.continueAfterBatteryOptimization();
                    return Unit.INSTANCE;
                }
                case 8:
                default: {
                    MainActivity activity = (MainActivity) target;
                    // All three managers are read before any check, so a missing one throws even
                    // when an earlier check would have decided the state.
                    BluetoothStatusManager bluetoothManager = activity.bluetoothStatusManager;
                    if (bluetoothManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bluetoothStatusManager");
                        throw null;
                    }
                    BluetoothStatus bluetoothStatus = bluetoothManager.currentStatus();
                    LocationStatusManager locationManager = activity.locationStatusManager;
                    if (locationManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationStatusManager");
                        throw null;
                    }
                    LocationStatus locationStatus = locationManager.currentStatus();
                    BatteryOptimizationManager batteryManager = activity.batteryOptimizationManager;
                    if (batteryManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("batteryOptimizationManager");
                        throw null;
                    }
                    BatteryOptimizationStatus batteryStatus = batteryManager.isOptimizationDisabled() ? BatteryOptimizationStatus.DISABLED : BatteryOptimizationStatus.ENABLED;
                    // Checks go in a fixed order and only the first unmet one is shown: Bluetooth,
                    // then location (only when MainActivity.isLocationRequired() is true), then
                    // battery optimization. For example, with Bluetooth enabled, location required
                    // but off, and optimization on, the state becomes LOCATION_CHECK and the
                    // battery status is not updated.
                    if (bluetoothStatus != BluetoothStatus.ENABLED) {
                        activity.getViewModel().updateBluetoothStatus(bluetoothStatus);
                        activity.getViewModel().updateOnboardingState(OnboardingState.BLUETOOTH_CHECK);
                        activity.getViewModel().updateBluetoothLoading(false);
                    } else if (MainActivity.isLocationRequired() && locationStatus != LocationStatus.ENABLED) {
                        activity.getViewModel().updateLocationStatus(locationStatus);
                        activity.getViewModel().updateOnboardingState(OnboardingState.LOCATION_CHECK);
                        activity.getViewModel().updateLocationLoading(false);
                    } else if (batteryStatus == BatteryOptimizationStatus.ENABLED && !BatteryOptimizationStatus.state.getValue()) {
                        activity.getViewModel().updateBatteryOptimizationStatus(batteryStatus);
                        activity.getViewModel().updateOnboardingState(OnboardingState.BATTERY_OPTIMIZATION_CHECK);
                        activity.getViewModel().updateBatteryOptimizationLoading(false);
                    } else {
                        activity.getViewModel().updateOnboardingState(OnboardingState.INITIALIZING);
                        activity.startInitialization();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
