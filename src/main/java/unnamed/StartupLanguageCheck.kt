package unnamed

import com.torrara.noghteha.MainActivity
import kotlinx.coroutines.delay

class StartupLanguageCheck(private val activity: MainActivity) {

   // Waits briefly, then asks for a language if onboarding needs one, else continues startup
   suspend fun run() {
      delay(if (activity.init.needsOnboarding()) 500L else 100L)
      // needsOnboarding is checked again after the delay, so a change during the wait decides the
      // branch.
      val needs = activity.init.needsOnboarding()
      if (needs) {
         val done = LanguagePreferenceManager.prefs?.getBoolean("language_selected", false) ?: false
         if (!done) {
            activity.viewModel.updateOnboardingState(OnboardingState.LANGUAGE_SELECTION)
            return
         }
      }
      activity.continueStartup()
   }
}
