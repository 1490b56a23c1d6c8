/*
 * Runs one onboarding step, chosen by stage, when get is called. Stage 0 requests location, stage
 * 1 requests the battery optimization exemption, stage 2 starts the onboarding check on
 * MainActivity, and any other stage requests the missing runtime permissions. The view model state
 * is always updated before the controller or activity is called, so the loading or onboarding
 * state is set before the request starts.
 */
package unnamed;

import android.os.Build;
import androidx.activity.result.ActivityResultLauncher;

import com.torrara.noghteha.MainActivity;
import com.torrara.noghteha.MainViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class OnboardingStepAction implements ValueSupplier {
    public final int stage;
    public final MainViewModel viewModel;
    public final OnboardingController coordinator;

    public OnboardingStepAction(MainViewModel viewModel, OnboardingController coordinator, int stage) {
        this.stage = stage;
        this.viewModel = viewModel;
        this.coordinator = coordinator;
    }

    @Override
    public final Object get() {
        Unit unit = Unit.INSTANCE;
        OnboardingController coordinator = this.coordinator;
        MainViewModel viewModel = this.viewModel;
        switch (this.stage) {
            case 0: {
                viewModel.updateLocationLoading(true);
                coordinator.requestLocation();
                return unit;
            }
            case 1: {
                viewModel.updateBatteryOptimizationLoading(true);
                coordinator.requestBatteryOptimizationExemption();
                return unit;
            }
            case 2:
                viewModel.updateOnboardingState(OnboardingState.CHECKING);
                coordinator.getClass();
                int stable = MainActivity.stable;
                ((MainActivity) coordinator.receiver).startOnboardingCheck();
                return unit;
            default: {
                viewModel.updateOnboardingState(OnboardingState.PERMISSION_REQUESTING);
                PermissionCoordinator permissionCoordinator = ((MainActivity) coordinator.receiver).onboardingCoordinator;
                // An unset onboarding coordinator ends in an exception, whether from
                // throwUninitialized or from the throw null after it.
                if (permissionCoordinator == null) {
                    NullChecks.throwUninitialized("onboardingCoordinator");
                    throw null;
                } else {
                    PermissionManager permissionManager = (PermissionManager) permissionCoordinator.permissionManager;
                    ArrayList missing = permissionManager.missingPermissions();
                    ArrayList candidates = new ArrayList();
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices never ask for it.
                    if (Build.VERSION.SDK_INT >= 33) {
                        candidates.add("android.permission.POST_NOTIFICATIONS");
                    }

                    ArrayList toRequest = new ArrayList();
                    Iterator candidateIterator = candidates.iterator();

                    while (candidateIterator.hasNext()) {
                        Object candidate = candidateIterator.next();
                        if (!permissionManager.isGranted((String) candidate)) {
                            toRequest.add(candidate);
                        }
                    }

                    // missing permissions plus the not yet granted candidates, without duplicates
                    List permissionsToRequest = ListOps.toList(ListOps.distinct(ListOps.plus(missing, toRequest)));
                    // For example, on API 34 with missing = [BLUETOOTH_SCAN, POST_NOTIFICATIONS]
                    // and notifications not granted, the merged list holds POST_NOTIFICATIONS
                    // twice and distinct leaves two entries. Each entry is marked as requested
                    // before any dialog opens.
                    Iterator permissionIterator = permissionsToRequest.iterator();

                    while (permissionIterator.hasNext()) {
                        String permission = (String) permissionIterator.next();
                        permissionManager.markRequested(permission);
                    }

                    // With nothing to request, no dialog is shown and the coordinator is told at
                    // once that permissions are resolved.
                    if (permissionsToRequest.isEmpty()) {
                        permissionCoordinator.onPermissionsResolved();
                    } else {
                        StringConcat.join("Requesting ", permissionsToRequest.size(), " permissions", "msg");
                        ActivityResultLauncher launcher = (ActivityResultLauncher) permissionCoordinator.launcher;
                        // The system dialog opens only if a launcher is registered, and the result
                        // arrives through that launcher's callback.
                        if (launcher != null) {
                            launcher.launch(permissionsToRequest.toArray(new String[0]));
                        }
                    }

                    return unit;
                }
            }
        }
    }
}
