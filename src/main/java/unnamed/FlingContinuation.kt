/*
 * Runs one fling from the swipe owner's stored velocity as a two-step coroutine. Step 0 turns the
 * velocity into an adjusted value and starts the fling. Step 1 only checks the result after a
 * resume. When the owner's logic has an overscroll effect and the scroll state can move in either
 * direction, the fling is handed to overscroll.applyToFling. Otherwise a FlingScope is driven
 * directly with the adjusted velocity.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class FlingContinuation(
    val owner: SwipeOwner,
    val velocity: Long,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), BinaryFunction {
    /**
     * Resume point: 0 before the fling starts, 1 once it has been started; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return FlingContinuation(owner, velocity, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as FlingContinuation)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val logic = owner.logic
                // The label is set before the fling starts, so a resume after suspension lands in
                // the step-1 failure check and then returns Unit.
                label = 1
                val velocity = this.velocity
                var outcome: Any? = Unit
                // The last argument is 1 when the logic is horizontal and 2 otherwise; the two
                // zero arguments are fixed.
                val adjusted = Fling.compute(
                    velocity, 0.0f, 0.0f,
                    if (logic.orientation == Orientation.Horizontal) 1 else 2
                )
                val fling = FlingScope(logic, null)
                val overscroll = logic.overscroll
                // Overscroll only takes part when the content can scroll in some direction.
                if (overscroll != null &&
                    (logic.scrollState.canScrollForward() || logic.scrollState.canScrollBackward())
                ) {
                    val applied = overscroll.applyToFling(adjusted, fling, this)
                    if (applied === SuspendSignal.COROUTINE_SUSPENDED) {
                        outcome = applied
                    }
                } else {
                    // This second scope is given this continuation, so if the fling suspends it is
                    // this state machine that gets resumed.
                    val direct = FlingScope(fling.logic, this)
                    direct.velocity = adjusted
                    val performed = direct.invokeSuspend(outcome)
                    if (performed === SuspendSignal.COROUTINE_SUSPENDED) {
                        outcome = performed
                    }
                }
                // Both paths leave outcome as Unit unless their call suspended, so this single
                // check covers either branch.
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
