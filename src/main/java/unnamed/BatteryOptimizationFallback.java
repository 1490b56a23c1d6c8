package unnamed;

import android.app.Activity;

/**
 * Used when the exemption dialog left battery optimization on (some vendors ignore the request):
 * opens the system list of optimized apps so the user can exempt the app there.
 */
public final class BatteryOptimizationFallback {
    private BatteryOptimizationFallback() {
    }

    public static void handle(Activity activity) {
        AppUtils.openBatterySettings(activity, false);
    }
}
