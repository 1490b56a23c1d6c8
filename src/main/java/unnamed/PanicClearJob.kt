package unnamed

import com.torrara.noghteha.ui.viewmodel.IdentityViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The background body of IdentityViewModel.panicClearAllData: runs the view model's panic wipe
 * (PanicWiper.panic) in the launched coroutine. completion is the compiled lambda's continuation
 * slot; the launch that runs this block supplies its own, so callers pass null.
 */
class PanicClearJob(
    @JvmField val viewModel: IdentityViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.panicModeHandler.panic()
    }
}
