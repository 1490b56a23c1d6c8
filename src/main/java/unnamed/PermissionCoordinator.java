package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.Collections;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Onboarding's permission step. OnboardingStepAction launches the request through launcher; the
 * granted map goes to ActionDispatcher3 (permission-map kind), which calls proceed when nothing
 * required is missing and onError with the denied groups otherwise. Must be built before the
 * activity is started.
 */
public final class PermissionCoordinator {
    /** ActionDispatcher3 kind that reads a permission-result map. */
    private static final int PERMISSION_RESULT_KIND = 2;

    public final ComponentActivity activity;
    public final PermissionManager permissionManager;
    public final Function0<Unit> onComplete;
    public final Function1<String, Unit> onError;
    public final ActivityResultLauncher<String[]> launcher;
    /** Permission requests as they come (EventDispatchAdapter kind 1), seen before the reader handles them. */
    public final MutableSharedFlow<PermissionRequest> broker = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /** Handles each permission request after the broker has had it; set by whoever reads them. */
    public PermissionReader reader;

    public PermissionCoordinator(ComponentActivity activity, PermissionManager permissionManager, Function0<Unit> onOnboardingComplete, Function1<String, Unit> onOnboardingFailed) {
        this.activity = activity;
        this.permissionManager = permissionManager;
        this.onComplete = onOnboardingComplete;
        this.onError = onOnboardingFailed;
        ActionDispatcher3 resultHandler = new ActionDispatcher3(PERMISSION_RESULT_KIND, this);
        this.launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> resultHandler.onResult(result));
    }

    /** Decides with nothing requested: the same check a request result gets, on an empty map. */
    public void onPermissionsResolved() {
        new ActionDispatcher3(PERMISSION_RESULT_KIND, this).onResult(Collections.emptyMap());
    }

    /** All required permissions are granted: onboarding is marked done and goes on. */
    public void proceed() {
        permissionManager.getPrefs().edit().putBoolean("first_time_onboarding_complete", true).apply();
        onComplete.invoke();
    }
}
