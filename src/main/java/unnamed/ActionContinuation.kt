// CoroutineSingletons is internal to the Kotlin library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as CoroutineScope2
import androidx.compose.ui.input.pointer.PointerEventPass as EventPass
import androidx.compose.ui.input.pointer.PointerInputChange as InputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons as SuspendSignal

/**
 * Waits for a press, reports its position to [action], then waits for the release.
 */
class ActionContinuation(
    completion: Continuation<Any?>,
    val action: UnaryFunction
) : ContinuationBase(completion), BinaryFunction {
    /**
     * Resume point: 0 before the first run, 1 while awaiting the press, 2 while awaiting the
     * release; anything else throws.
     */
    var label: Int = 0
    /**
     * Holds the pointer scope given to create until the press arrives, then is cleared because
     * step 2 no longer needs it.
     */
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        // Each invocation gets a fresh instance sharing the same action, so every gesture runs its
        // own state machine.
        val continuation = ActionContinuation(completion, action)
        continuation.value = value
        return continuation
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope2, completion as Continuation<Any?>) as ActionContinuation)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        var outcome = result
        when (label) {
            0, 1 -> {
                val scope: CoroutineScope2
                if (label == 0) {
                    ResultChecks.throwOnFailure(outcome)
                    scope = value as CoroutineScope2
                    value = scope
                    // The label is set before awaiting, so a resume enters the else branch below
                    // and takes the press from outcome.
                    label = 1
                    outcome = PressAwaits.await(scope, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                } else {
                    scope = value as CoroutineScope2
                    ResultChecks.throwOnFailure(outcome)
                }
                val press = outcome as InputChange
                // The press is marked consumed before the action sees its position.
                press.consume()
                action.invoke(Equality(press.position))
                value = null
                // The label is set before waiting for the release, so a resume goes straight to
                // the failure check and release handling.
                label = 2
                outcome = ReleaseAwaits.withMain(scope, EventPass.Main, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            2 -> ResultChecks.throwOnFailure(outcome)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The awaited release is nullable; when it is null nothing is consumed and the coroutine
        // still ends with Unit.
        val release = outcome as InputChange?
        release?.consume()
        return Unit
    }
}

// The press position, boxed for the untyped action.
private fun Equality(position: Offset): Any = position
