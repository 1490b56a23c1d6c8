// SuspendLambda and CoroutineSingletons are internal to the Kotlin library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST", "NAME_SHADOWING")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.coroutines.intrinsics.CoroutineSingletons as SuspendSignal
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.animation.core.AnimationSpec

class ResetAlphaContinuation(
    val host: Animatable<Float, AnimationVector1D>,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), BinaryFunction {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ResetAlphaContinuation(host, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as ResetAlphaContinuation)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Label 0 starts animating the host to 0 and may suspend; label 1 only checks the result.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw value or failure the state machine reads.
        val result: Any? = result.value
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val f: Float = 0.0f
                label = 1
                if (AnimateToCall.animateTo(host, f, null, null, this, 14) === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

}

/**
 * Animatable.animateTo in its compiled call shape: [spec] and [initialVelocity] are null where the
 * caller left them to their defaults (bits 2 and 4 of [mask]; 14 also leaves out the end block).
 * Answers COROUTINE_SUSPENDED while the animation runs; [completion] is resumed with its result.
 */
private object AnimateToCall {
    fun animateTo(host: Animatable<Float, AnimationVector1D>, target: Float, spec: AnimationSpec<Float>?, initialVelocity: Float?, completion: Continuation<Any?>, mask: Int): Any? {
        val call: suspend () -> Any? = {
            when {
                spec == null && initialVelocity == null -> host.animateTo(target)
                spec == null -> host.animateTo(target, initialVelocity = initialVelocity!!)
                initialVelocity == null -> host.animateTo(target, spec)
                else -> host.animateTo(target, spec, initialVelocity)
            }
        }
        return call.startCoroutineUninterceptedOrReturn(completion)
    }
}
