/*
 * Immutable pairing of a position with an arbitrary item value.
 */
package unnamed;

public final class IndexedItem {

    public final int index;

    public final Object value;

    public IndexedItem(int i, Object item) {
        this.index = i;
        this.value = item;
    }
}
