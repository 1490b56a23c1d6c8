// Result.value (the raw value or failure a state machine reads) is the Kotlin library's @PublishedApi internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the compiled-shape state machines (a suspended call's saved locals, or a coroutine body
 * started with a value): resuming runs [invokeSuspend] from the saved label, and once it completes
 * without suspending, its outcome resumes [completion].
 */
abstract class ContinuationBase(
    @JvmField val completion: Continuation<Any?>?,
) : Continuation<Any?> {

    /** Runs the state machine from its saved label with the given result (a value or a failure). */
    abstract fun invokeSuspend(result: Any?): Any?

    /** A coroutine body makes a fresh instance for the value and completion it is started with. */
    open fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(result.value)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
