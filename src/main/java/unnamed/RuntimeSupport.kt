@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

/** The lock StateListRecord copies its list and counts under (SnapshotStateList's sync object). */
object RuntimeSupport {
    @JvmField
    val lock = Any()

    /** The Delay that schedules timeouts in [context]: its dispatcher's, else kotlinx's default one. */
    @JvmStatic
    fun delayOf(context: CoroutineContext): Delay = context.delay
}
