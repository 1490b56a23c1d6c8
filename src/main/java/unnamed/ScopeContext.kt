package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// Static holder for the dispatcher that database and key work runs on.
object ScopeContext {
    // Dispatchers.IO (its shared IO scheduler).
    @JvmField
    val DEFAULT: CoroutineDispatcher = Dispatchers.IO
}
