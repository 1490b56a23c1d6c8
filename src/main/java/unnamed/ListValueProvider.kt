/*
 * Returns the third list item as an Int when kind is 0, else the list.
 */
package unnamed

class ListValueProvider(val kind: Int, val items: List<Any?>) :
    Function0<Any>, kotlin.jvm.internal.Lambda<Any>(0) {
    override fun invoke(): Any =
        when (kind) {
            0 -> items[2] as Int
            else -> items
        }
}
