package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ResetAlphaContinuation(
    val host: Animator2,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), BinaryFunction {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return ResetAlphaContinuation(host, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as ResetAlphaContinuation)
            .invokeSuspend(Unit)
    }

    /**
     * Label 0 starts animating the host to 0 and may suspend; label 1 only checks the result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val f: Float = 0.0f
                label = 1
                if (Animator2.animateTo(host, f, null, null, this, 14) === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

}
