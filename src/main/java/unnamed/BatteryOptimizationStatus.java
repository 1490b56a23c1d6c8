package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Whether the system still applies battery optimization to the app. ENABLED holds onboarding at
 * the battery step; DISABLED means the app is exempt.
 */
public enum BatteryOptimizationStatus {
    ENABLED,
    DISABLED;

    /**
     * Whether the user chose to skip the battery step (pref "battery_optimization_skipped"),
     * loaded by BatteryOptimizationCheck.
     */
    public static final MutableStateFlow<Boolean> state = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
