/*
 * Gives Java callers a static field, through @JvmField, for the empty coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Static holder for kotlin.coroutines.EmptyCoroutineContext.
object DefaultContext {
    @JvmField
    val INSTANCE: CoroutineContext = EmptyCoroutineContext
}
