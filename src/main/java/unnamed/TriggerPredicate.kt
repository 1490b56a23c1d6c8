package unnamed

import kotlin.coroutines.Continuation

/**
 * The test DelayedTrigger hands to firstOrThrow, in the compiled suspend-lambda shape it is built
 * with (arity, completion): a value passes when it is true, so the trigger fires on the first true.
 */
internal class TriggerPredicate(
    private val arity: Int,
    private val completion: Continuation<Any?>?,
) : suspend (Boolean) -> Boolean {
    override suspend fun invoke(value: Boolean): Boolean = value
}
