/*
 * A read-only list over a 32-way trie with a separate tail array holding the last leaf. get walks
 * from root down by 5 bits per level until it reaches a leaf. Iteration is delegated to
 * PersistentVectorIterator with a height of shift / 5 + 1. Construction requires more than 32
 * elements.
 */
package unnamed

class PersistentVector(
    val root: Array<Any?>,
    val tail: Array<Any?>,
    override val size: Int,
    val shift: Int
) : AbstractList<Any?>() {
    init {
        require(size > 32) { "Trie-based persistent vector should have at least 33 elements, got $size" }
    }

    override fun get(index: Int): Any? {
        WindowUtils.checkElementIndex(index, size)
        return when {
            // Indices at or past the start of the last leaf live in the tail
            ((size - 1) and 0x1f.inv()) <= index -> tail[index and 0x1f]
            else -> {
                var node = root
                var level = shift
                // Each pass descends one level and lowers the level by 5, ending at a leaf array
                // indexed by the low 5 bits.
                while (level > 0) {
                    @Suppress("UNCHECKED_CAST")
                    node = (node as Array<Any?>)[NotesHelper.extractBits(index, level)] as Array<Any?>
                    level -= 5
                }
                node[index and 0x1f]
            }
        }
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        WindowUtils.checkPosition(index, size)
        return PersistentVectorIterator(
            root,
            tail,
            index,
            this.size,
            shift / 5 + 1
        )
    }
}
