/*
 * Handles a failure message for one of several onboarding checks, with each case updating the
 * activity's view model and moving the onboarding state. caseIndex is set once at construction and
 * selects the body, while the bound receiver supplies the MainActivity or ChatViewModel that the
 * body acts on. Every case casts its argument to String and rejects null before using it, then
 * returns Unit.
 */
package unnamed;


import com.torrara.noghteha.MainActivity;
import com.torrara.noghteha.MainViewModel;
import com.torrara.noghteha.ui.ChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Function1 type serves eleven bound references; caseIndex picks the body and fixes which type
 * receiver is cast to, so a mismatched pair fails with ClassCastException. The cases whose receivers
 * are library classes or classes not in the tree went to DispatchFunctionLibraryParts (out of the
 * build).
 */
public final class DispatchFunction extends FunctionReferenceImpl implements Function1 {
	/**
	 * This is read on every invoke and never changed, so one instance always runs the same case.
	 */
	public final int caseIndex;

	public DispatchFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseIndex) {
		super(arity, receiver, owner, name, signature, flags);
		this.caseIndex = caseIndex;
	}

	// Each case forwards to a different bound function reference.
	@Override
	public final Object invoke(Object p0) {
		// Cases 4 and 7 to 10 are the app's; every other index falls to case 10 (the library
		// cases, key-event handling among them, are in DispatchFunctionLibraryParts).
		switch (this.caseIndex) {
			case 4: {
				String nickname = (String) p0;
				// A null nickname throws here before it reaches setNickname.
				Intrinsics.checkNotNullParameter(nickname, "p0");
				((ChatViewModel) this.receiver).setNickname(nickname);
				return Unit.INSTANCE;
			}
			case 7: {
				String value = (String) p0;
				Intrinsics.checkNotNullParameter(value, "p0");
				MainActivity mainActivity = (MainActivity) this.receiver;
				int code = MainActivity.requestCode;
				mainActivity.getClass();
				Intrinsics.checkNotNullParameter("Bluetooth disabled or failed: ".concat(value), "msg");
				mainActivity.getViewModel().updateBluetoothLoading(false);
				MainViewModel model = mainActivity.getViewModel();
				BluetoothStatusManager bluetoothManager = mainActivity.bluetoothStatusManager;
				// An unset lateinit manager throws UninitializedPropertyAccessException, so the
				// throw null after it is never reached.
				if (bluetoothManager == null) {
					Intrinsics.throwUninitializedPropertyAccessException("bluetoothStatusManager");
					throw null;
				}
				model.updateBluetoothStatus(bluetoothManager.currentStatus());
				// Unsupported Bluetooth is terminal: the failure text becomes the error message
				// and onboarding goes to ERROR.
				if (mainActivity.getViewModel().getBluetoothStatus().getValue() == BluetoothStatus.NOT_SUPPORTED) {
					mainActivity.getViewModel().updateErrorMessage(value);
					mainActivity.getViewModel().updateOnboardingState(OnboardingState.ERROR);
				} else {
					// Trace: with value "bluetooth_permission_required" and canRequest() true,
					// requestMissingPermissions() runs and the method returns without changing
					// state. With canRequest() false, it falls through to PERMISSION_EXPLANATION.
					// Any other value leads to BLUETOOTH_CHECK.
					if (value.equals("bluetooth_permission_required")) {
						PermissionManager permissionManager = mainActivity.permissionManager;
						if (permissionManager == null) {
							Intrinsics.throwUninitializedPropertyAccessException("permissionManager");
							throw null;
						}
						if (permissionManager.canRequest()) {
							mainActivity.requestMissingPermissions();
							return Unit.INSTANCE;
						}
					}
					if (value.equals("bluetooth_permission_required")) {
						mainActivity.getViewModel().updateOnboardingState(OnboardingState.PERMISSION_EXPLANATION);
					} else {
						mainActivity.getViewModel().updateOnboardingState(OnboardingState.BLUETOOTH_CHECK);
					}
				}
				return Unit.INSTANCE;
			}
			case 8: {
				String value2 = (String) p0;
				Intrinsics.checkNotNullParameter(value2, "p0");
				MainActivity mainActivity = (MainActivity) this.receiver;
				int code = MainActivity.requestCode;
				mainActivity.getClass();
				Intrinsics.checkNotNullParameter("Location services disabled or failed: ".concat(value2), "msg");
				mainActivity.getViewModel().updateLocationLoading(false);
				MainViewModel model = mainActivity.getViewModel();
				LocationStatusManager locationManager = mainActivity.locationStatusManager;
				if (locationManager == null) {
					Intrinsics.throwUninitializedPropertyAccessException("locationStatusManager");
					throw null;
				}
				model.updateLocationStatus(locationManager.currentStatus());
				// Location failures only move onboarding while it is not COMPLETE and location is
				// required; otherwise only the loading flag and the status are refreshed.
				if (mainActivity.getViewModel().getOnboardingState().getValue() != OnboardingState.COMPLETE && MainActivity.isLocationRequired()) {
					// NOT_AVAILABLE is terminal and shows the failure text as ERROR; any other
					// status sends onboarding back to LOCATION_CHECK to retry.
					if (mainActivity.getViewModel().getLocationStatus().getValue() == LocationStatus.NOT_AVAILABLE) {
						mainActivity.getViewModel().updateErrorMessage(value2);
						mainActivity.getViewModel().updateOnboardingState(OnboardingState.ERROR);
					} else {
						mainActivity.getViewModel().updateOnboardingState(OnboardingState.LOCATION_CHECK);
					}
				}
				return Unit.INSTANCE;
			}
			case 9: {
				String value3 = (String) p0;
				Intrinsics.checkNotNullParameter(value3, "p0");
				MainActivity mainActivity2 = (MainActivity) this.receiver;
				int code = MainActivity.requestCode;
				mainActivity2.getClass();
				Intrinsics.checkNotNullParameter("Battery optimization disable failed: ".concat(value3), "msg");
				mainActivity2.getViewModel().updateBatteryOptimizationLoading(false);
				BatteryOptimizationManager batteryManager = mainActivity2.batteryOptimizationManager;
				if (batteryManager == null) {
					Intrinsics.throwUninitializedPropertyAccessException("batteryOptimizationManager");
					throw null;
				}
				// The status is read back from the manager rather than assumed, so a disable that
				// did take effect still shows DISABLED.
				mainActivity2.getViewModel().updateBatteryOptimizationStatus(batteryManager.isOptimizationDisabled() ? BatteryOptimizationStatus.DISABLED : BatteryOptimizationStatus.ENABLED);
				// Unlike the Bluetooth and location cases, this case always returns to
				// BATTERY_OPTIMIZATION_CHECK and never goes to ERROR.
				mainActivity2.getViewModel().updateOnboardingState(OnboardingState.BATTERY_OPTIMIZATION_CHECK);
				return Unit.INSTANCE;
			}
			case 10:
			default: {
				String value4 = (String) p0;
				Intrinsics.checkNotNullParameter(value4, "p0");
				MainActivity.handleFailure((MainActivity) this.receiver, value4);
				return Unit.INSTANCE;
			}
		}
	}
}
