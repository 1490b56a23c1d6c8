/*
 * Iterates a 32-way trie of nested arrays. path holds the array at each level down to the leaf of
 * the current index, and elements are read from the leaf by the low 5 bits of index. Each step
 * re-descends only from the highest level whose 5-bit digit changed.
 */
package unnamed

import java.util.NoSuchElementException

public class PersistentTrieIterator<T>(
    root: Array<Any?>,
    start: Int,
    end: Int,
    private val depth: Int
) : IndexedCursor<T>(start, end, 0) {
    
    private var atEnd: Boolean = start == end
    private var path: Array<Any?> = arrayOfNulls(depth)

    init {
        path[0] = root
        // When start equals end, the path is built for start - 1, so a first previous() can read
        // the last element without moving the path.
        gotoLeaf(start - if (atEnd) 1 else 0, 1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun currentElement(): T {
        val bits = index and 0x1f
        return (path[depth - 1] as Array<Any?>)[bits] as T
    }

    @Suppress("UNCHECKED_CAST")
    private fun gotoLeaf(index: Int, depth: Int) {
        var currentDepth = depth
        // The shift starts at 5 bits per level below the given one; at depth 3 from level 1 it is
        // 10, then 5.
        var shift = (this.depth - depth) * 5
        
        while (currentDepth < this.depth) {
            val buffer = path[currentDepth - 1] as Array<Any?>
            val bits = NotesHelper.extractBits(index, shift)
            path[currentDepth] = buffer[bits]
            shift -= 5
            currentDepth++
        }
    }

    private fun shiftPath(direction: Int) {
        var shift = 0
        // Counts trailing digits equal to direction. For example, next() to index 32 finds digit 0
        // at shift 0 and 1 at shift 5, so only path[depth - 1] is reloaded. At index 33 the shift
        // stays 0 and nothing is reloaded.
        while (NotesHelper.extractBits(index, shift) == direction) {
            shift += 5
        }

        if (shift > 0) {
            val level = this.depth - 1 - shift / 5
            gotoLeaf(index, level + 1)
        }
    }

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        
        val result = currentElement()
        // Reaching size only sets atEnd; the path stays on the last leaf for previous().
        index++
        if (index == size) {
            atEnd = true
            return result
        }
        shiftPath(0)
        
        return result
    }

    override fun previous(): T {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        
        index--
        if (atEnd) {
            atEnd = false
            return currentElement()
        }
        
        // A decrement that crosses a leaf boundary leaves low digits of 31, so those levels are
        // reloaded.
        shiftPath(31)
        return currentElement()
    }
}
