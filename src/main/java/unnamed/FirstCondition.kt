package unnamed

import kotlin.coroutines.Continuation

/** Accepts a subscriber count once there is at least one subscriber. */
class FirstCondition(
    val arity: Int,
    val completion: Continuation<Any?>?,
) : suspend (Int) -> Boolean {
    override suspend fun invoke(count: Int): Boolean = count > 0
}
