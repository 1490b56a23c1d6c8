/*
 * Ties a View's text input to a coroutine scope that borrows its context from delegate. collect
 * runs an input session as a two-step coroutine through an InputFrame. The first step hands a
 * ConnectionFactory, the shared pendingConnection and a ConnectionLoop to SessionSwap via
 * runInScope. Any path that comes back without suspending ends in an exception.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ViewInputBinder(
    val view: View,
    val inputState: TextInputService,
    val delegate: CoroutineScope
) : CoroutineScope {
    /**
     * Shared by every collect call, which hands it to SessionSwap.
     */
    val pendingConnection = AtomicReference<Any?>(null)

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext

    fun collect(hy: ScopeHolder, ct: InterceptingContinuation) {
        // A set sign bit marks a resume of a frame created here. The bit is cleared before
        // dispatch, so a label of Int.MIN_VALUE + 1 becomes 1.
        val frame = if (ct is InputFrame && (ct.label and Int.MIN_VALUE) != 0) {
            ct.label -= Int.MIN_VALUE
            ct
        } else {
            InputFrame(this, ct)
        }
        val result = frame.result
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (frame.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val pendingConnection = this.pendingConnection
                val v = ConnectionFactory(2, hy, this)
                val l = ConnectionLoop(this, null)
                frame.label = 1
                if (CommonUtils.runInScope(SessionSwap(v, pendingConnection, l, null), frame) === suspended) {
                    return
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reaching this point always throws, so collect never completes normally.
        throw IllegalStateException2(0)
    }
}
