package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

// Static holder: the onboarding check bodies beside the Bluetooth one (MiscUtils).
public final class ScreenContents {
    private ScreenContents() {
    }

    // Location services are off: turn them on or check again (ConversationLambda's other kind).
    public static void RequiredContent(Function0 onEnable, Function0 onRetry, ColorScheme colorScheme, boolean isLoading, Composer composer, int changed) {
        OnboardingScreens.LocationRequiredContent(onEnable, onRetry, colorScheme, isLoading, composer, changed);
    }
}
