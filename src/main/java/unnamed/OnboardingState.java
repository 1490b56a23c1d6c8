package unnamed;

/**
 * Onboarding steps. RouteNavigator maps each ordinal to a route, so the order here is the route
 * order: checking, language_selection, bluetooth_check, location_check, battery_optimization,
 * permission_explanation, permission_requesting, initializing, chat, error.
 */
public enum OnboardingState {
    CHECKING,
    LANGUAGE_SELECTION,
    BLUETOOTH_CHECK,
    LOCATION_CHECK,
    BATTERY_OPTIMIZATION_CHECK,
    PERMISSION_EXPLANATION,
    PERMISSION_REQUESTING,
    INITIALIZING,
    COMPLETE,
    ERROR
}
