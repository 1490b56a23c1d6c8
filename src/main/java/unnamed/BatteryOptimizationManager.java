package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Onboarding's battery step: asks the system to exempt the app from battery optimization so the
 * mesh keeps running in the background. The result goes to ActionDispatcher3 kind 1, which calls
 * next either way; the caller then re-reads isOptimizationDisabled. Must be built before the
 * activity is started.
 */
public final class BatteryOptimizationManager {
    public final ComponentActivity activity;
    public final Function0<Unit> next;
    public final Function1<String, Unit> onError;
    private final ActivityResultLauncher<Intent> exemptionLauncher;

    public BatteryOptimizationManager(ComponentActivity activity, Function0<Unit> onOptimizationDisabled, Function1<String, Unit> onOptimizationFailed) {
        this.activity = activity;
        this.next = onOptimizationDisabled;
        this.onError = onOptimizationFailed;
        ActionDispatcher3 resultHandler = new ActionDispatcher3(1, this);
        this.exemptionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> resultHandler.onResult(result));
    }

    /** True when the app is exempt; also true when the power service is missing. */
    public boolean isOptimizationDisabled() {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return true;
        }
        return powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    /** Shows the system exemption dialog, or calls next at once when the app is already exempt. */
    public void requestDisableBatteryOptimization() {
        if (isOptimizationDisabled()) {
            next.invoke();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            exemptionLauncher.launch(intent);
        } catch (Exception e) {
            Logger.logPair("Battery optimization request failed: ", e.getMessage(), "msg");
            onError.invoke("Could not request battery optimization exemption: " + e.getMessage());
        }
    }
}
