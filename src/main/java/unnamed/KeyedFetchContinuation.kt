/*
 * Fetches one value by key through an Emitter receiver as a coroutine. The first run asks the
 * emitter for key with a StoreCallback built on store. The answer, whether returned at once or
 * delivered on resume, becomes the coroutine's result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class KeyedFetchContinuation(
    val key: String,
    val store: KeyedStore,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), BinaryFunction {
    var label: Int = 0
    /**
     * Holds the Emitter passed to create; only the first step reads it.
     */
    var receiver: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val continuation = KeyedFetchContinuation(key, store, completion)
        continuation.receiver = value
        return continuation
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as Emitter, completion as Continuation<Any?>) as KeyedFetchContinuation)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        var outcome = result
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(outcome)
                val emitter = receiver as Emitter
                val callback = StoreCallback(store, 1)
                // The label is set before the request, so a resume goes to the step-1 failure
                // check with the fetched value in outcome.
                label = 1
                outcome = emitter.request(key, callback, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(outcome)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both paths leave the request's answer in outcome, so that value is returned rather than
        // Unit.
        return outcome
    }
}
