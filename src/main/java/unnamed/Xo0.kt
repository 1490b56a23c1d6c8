package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Static holder for the empty coroutine context (EmptyCoroutineContext) that detached scopes start from.
object Xo0 {
    @JvmField
    val m: CoroutineContext = EmptyCoroutineContext
}
