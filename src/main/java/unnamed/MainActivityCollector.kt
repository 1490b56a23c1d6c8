package unnamed

import com.torrara.noghteha.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the main activity's flows, its step chosen by kind. Kind 6 follows the onboarding
 * state: once onboarding is COMPLETE, the intent that arrived before (notification, deep link) is
 * applied.
 */
class MainActivityCollector(val kind: Int, val activity: MainActivity) : FlowCollector<OnboardingState> {
    override suspend fun emit(value: OnboardingState) {
        if (value == OnboardingState.COMPLETE) {
            activity.handlePendingIntent()
        }
    }
}
