/*
 * Walks a chain of linked entries inside a NodeHolder as a coroutine that emits one element per
 * step. It starts from the table's head index. Each step stores the index in cursor, emits that
 * entry's element to the SearchScope, and suspends. On resume it continues from the next index
 * decoded from the links array. Locals are saved to fields before each suspension so the resumed
 * call picks up at the same place.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Emits the elements of [source] in link order, recording the current index in [cursor].
 */
class TreeSearchContinuation(
    val source: NodeHolder,
    val cursor: IndexCursor,
    completion: Continuation<Any?>
) : ContinuationBase(completion), BinaryFunction {
    /**
     * These fields carry the walk's locals across a suspension; state 1 means they are filled and
     * the first step's setup is skipped.
     */
    var holder: IndexCursor? = null
    var node: NodeHolder? = null
    var words: LongArray? = null
    var index: Int = 0
    var state: Int = 0
    var key: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val continuation = TreeSearchContinuation(source, cursor, completion)
        continuation.key = value
        return continuation
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as SearchScope, completion as Continuation<Any?>) as TreeSearchContinuation)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val current: Int
        val links: LongArray
        val owner: NodeHolder
        val indexHolder: IndexCursor
        val scope: SearchScope
        when (state) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                scope = key as SearchScope
                owner = source
                val table = owner.entries
                links = table.links
                current = table.head
                indexHolder = cursor
            }
            1 -> {
                current = index
                links = words!!
                owner = node!!
                indexHolder = holder!!
                scope = key as SearchScope
                ResultChecks.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Int.MAX_VALUE marks the end of the chain.
        if (current != Int.MAX_VALUE) {
            // The next index sits in the 31 bits starting at bit 31 of the link word; for example,
            // a word equal to 5L shl 31 gives 5. An all-ones field gives Int.MAX_VALUE, which ends
            // the walk.
            val next = ((links[current] shr 31) and 0x7fffffffL).toInt()
            // The cursor shows the element being emitted, not the next one.
            indexHolder.current = current
            val element = owner.entries.elements[current]
            key = scope
            holder = indexHolder
            node = owner
            words = links
            index = next
            state = 1
            scope.emit(this, element)
            // Every element leaves the call suspended, and the walk advances only when this
            // continuation is resumed.
            return suspended
        }
        return Unit
    }
}
