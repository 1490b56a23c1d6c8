package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;

// Static holder: the onboarding check body with three actions (ComposeWrapper mode 0).
public final class ActionPanels {
    private ActionPanels() {
    }

    // Battery optimization is on: ask for the exemption, check again, or skip.
    public static void ActionPanel(ValueSupplier onDisable, ValueSupplier onRetry, ValueSupplier onSkip, ColorScheme colorScheme, boolean isLoading, Composer composer, int changed) {
        OnboardingScreens.BatteryOptimizationContent(onDisable, onRetry, onSkip, colorScheme, isLoading, composer, changed);
    }
}
