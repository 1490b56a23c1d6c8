/*
 * Implements a coroutine context as a left-leaning chain of nodes, each holding one element and
 * the context to its left, ending in a plain element. Lookup, removal, size and equality walk the
 * chain from the newest element leftward.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(val element: CoroutineContext.Element, private val left: CoroutineContext) : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next[key]
        }
    }
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If this node holds the key, removing it leaves exactly the left part.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // When the key was absent, this node is reused rather than copied.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Number of elements in this context chain.
    private fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost node counts both its element and its non-combined
        // left.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next !is CombinedContext) return contains(next as CoroutineContext.Element)
            cur = next
        }
    }

    /**
     * Equal when the sizes match and every element of this is found in the other, so element order
     * does not matter.
     */
    override fun equals(other: Any?): Boolean = this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    override fun toString(): String = "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
