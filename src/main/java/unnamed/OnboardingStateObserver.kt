package unnamed

import com.torrara.noghteha.MainActivity

/**
 * Passes each onboarding state from the activity's view model to a MainActivityCollector, until
 * cancelled.
 */
internal suspend fun onboardingStateObserver(activity: MainActivity): Nothing {
    activity.viewModel().onboardingState.collect(MainActivityCollector(6, activity))
}
