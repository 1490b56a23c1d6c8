package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body MeshService.startServices launches on its service scope for the periodic
 * broadcast announce: runs MeshService.periodicAnnouncer() (PeriodicAnnouncer.kt) on the
 * launching scope.
 */
class PeriodicAnnounceTask(@JvmField val service: MeshService, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        service.periodicAnnouncer().startCoroutineUninterceptedOrReturn(scope, continuation)
}
