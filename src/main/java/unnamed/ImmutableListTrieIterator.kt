/*
 * Walks the elements of a trie of 32-slot arrays in both directions. path holds one array per
 * level, from root down to the current leaf. When the cursor reaches size, atRoot is set and path
 * keeps the leaf of the last element, so previous can return that element without refilling.
 */
package unnamed

import java.util.NoSuchElementException

class ImmutableListTrieIterator<E>(root: Array<Any?>, index: Int, size: Int, var height: Int) :
    IndexedCursor<E>(index, size, 1) {

    var path: Array<Any?> = arrayOfNulls(height)
    var atRoot = index == size

    init {
        path[0] = root
        // At size, path is built for index - 1, the last element.
        fillPath(index - if (atRoot) 1 else 0, 1)
    }

    fun currentElement(): Any? {
        // For example, index 37 reads slot 37.mod(32) = 5 of the leaf.
        val i = this.index.mod(32)
        return (path[height - 1] as Array<Any?>)[i]
    }

    fun fillPath(index: Int, startLevel: Int) {
        var shift = (height - startLevel) * 5
        for (level in startLevel until height) {
            path[level] = (path[level - 1] as Array<Any?>)[NotesHelper.extractBits(index, shift)]
            shift -= 5
        }
    }

    fun alignPath(index: Int) {
        var i = 0
        // Steps i by 5 while extractBits gives the passed value, then refills path only below the
        // level where that run stops.
        while (NotesHelper.extractBits(this.index, i) == index) i += 5
        if (i > 0) {
            val level = height - 1 - i / 5
            fillPath(this.index, level + 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val result = currentElement() as E
        index++
        if (index == size) {
            atRoot = true
            return result
        } else {
            alignPath(0)
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (atRoot) {
            atRoot = false
            return currentElement() as E
        } else {
            alignPath(31)
        }
        return currentElement() as E
    }

}
