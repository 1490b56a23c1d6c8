package unnamed;

import android.content.Context;
import com.torrara.noghteha.MainActivity;
import kotlin.Unit;

/**
 * Onboarding screen actions carried out by the activity held in the controller. kind 0 runs the
 * start-up check again ("check again"), kind 1 asks for the missing permissions, kind 2 skips the
 * battery-optimization step and remembers the choice (pref "battery_optimization_skipped").
 */
public final class NavigatorAction implements ValueSupplier {
    public final OnboardingController controller;
    public final int kind;

    public NavigatorAction(OnboardingController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        MainActivity activity = (MainActivity) this.controller.receiver;
        switch (this.kind) {
            case 0:
                activity.startOnboardingCheck();
                break;
            case 1:
                activity.requestMissingPermissions();
                break;
            default:
                activity.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE).edit().putBoolean("battery_optimization_skipped", true).apply();
                BatteryOptimizationStatus.state.setValue(Boolean.TRUE);
                activity.continueAfterBatteryOptimization();
                break;
        }
        return Unit.INSTANCE;
    }
}
