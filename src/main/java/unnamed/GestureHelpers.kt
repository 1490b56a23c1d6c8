package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/** The press-gesture steps of [sendMediaCoroutine], handing on to Compose foundation and kotlinx. */
object GestureHelpers {
    /** The press handler that does nothing; a down is not reported to it. */
    @JvmField
    val noAction: suspend PressGestureScope.(Offset) -> Unit = {}

    /**
     * awaitFirstDown() with the arguments left out in [defaults] (3: an unconsumed down on the
     * Main pass). The scope is the gesture's own, so its continuation is handed on as is.
     */
    suspend fun awaitDown(scope: AwaitPointerEventScope, defaults: Int): PointerInputChange =
        suspendCoroutineUninterceptedOrReturn { continuation -> PressAwaits.await(scope, continuation) }

    /** waitForUpOrCancellation(pass): the up change, or null when the gesture was cancelled. */
    suspend fun awaitUp(scope: AwaitPointerEventScope, pass: PointerEventPass): PointerInputChange? =
        suspendCoroutineUninterceptedOrReturn { continuation -> ReleaseAwaits.withMain(scope, pass, continuation) }

    /** Launches [block] once the press scope's reset job has been cancelled and has finished. */
    fun launchAfterReset(scope: CoroutineScope, resetJob: Job, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch {
            resetJob.cancelAndJoin()
            block()
        }
}
