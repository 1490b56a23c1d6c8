@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectInstance

/**
 * The action a select's onTimeout clause schedules: when the time is up it selects [clause] (the
 * timeout's LongBox) on [select] with Unit, unless another clause completed first.
 * [kind] is the lambda number the caller passes (5 for the timeout clause).
 */
class TimeoutAction(
    @JvmField val kind: Int,
    @JvmField val select: SelectInstance<*>,
    @JvmField val clause: Any,
) : Runnable {
    override fun run() {
        select.trySelect(clause, Unit)
    }
}
