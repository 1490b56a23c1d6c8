package unnamed

import kotlinx.coroutines.CompletableDeferred

/** Makes the completion a queued GATT request ([ReadRemoteRssiOp]) is finished through. */
object RequestFrame {
    @JvmStatic
    fun log(): CompletableDeferred<Any?> = CompletableDeferred()
}
