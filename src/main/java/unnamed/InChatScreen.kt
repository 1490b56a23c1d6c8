package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.torrara.noghteha.MainViewModel
import com.torrara.noghteha.ui.ChatViewModel

/**
 * The activity's screen (ChatContentLambda is its restart lambda): the navigation host with the
 * onboarding routes and the chat (AppNavGraph), built from the onboarding state the activity
 * collected. Each onboarding state has its route; when the state changes, its route replaces the
 * whole back stack.
 */
@Composable
fun chatContent(
    navController: NavHostController,
    modifier: Modifier,
    mainViewModel: MainViewModel,
    chatViewModel: ChatViewModel,
    dependencies: OnboardingFlowDependencies,
    onboardingController: OnboardingController,
    bluetoothStatus: BluetoothStatus,
    locationStatus: LocationStatus,
    batteryStatus: BatteryOptimizationStatus,
    errorMessage: String,
    isBluetoothLoading: Boolean,
    isLocationLoading: Boolean,
    isBatteryLoading: Boolean,
) {
    val onboardingState by mainViewModel.onboardingState.collectAsState()
    val graph = AppNavGraph(
        chatViewModel, mainViewModel, onboardingController, modifier, dependencies,
        bluetoothStatus, isBluetoothLoading, locationStatus, isLocationLoading, batteryStatus, isBatteryLoading,
        errorMessage, onboardingState == OnboardingState.COMPLETE,
    )
    NavHost(navController, startDestination = "checking", builder = { graph.invoke(this) })

    LaunchedEffect(onboardingState) {
        // Nothing to replace before the host has its first entry.
        if (navController.currentBackStackEntry != null) {
            navController.navigate(onboardingRoute(onboardingState)) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }
}

/** The route of each onboarding state, in the order of [OnboardingState]. */
private fun onboardingRoute(state: OnboardingState): String = when (state) {
    OnboardingState.CHECKING -> "checking"
    OnboardingState.LANGUAGE_SELECTION -> "language_selection"
    OnboardingState.BLUETOOTH_CHECK -> "bluetooth_check"
    OnboardingState.LOCATION_CHECK -> "location_check"
    OnboardingState.BATTERY_OPTIMIZATION_CHECK -> "battery_optimization"
    OnboardingState.PERMISSION_EXPLANATION -> "permission_explanation"
    OnboardingState.PERMISSION_REQUESTING -> "permission_requesting"
    OnboardingState.INITIALIZING -> "initializing"
    OnboardingState.COMPLETE -> "chat"
    OnboardingState.ERROR -> "error"
}
