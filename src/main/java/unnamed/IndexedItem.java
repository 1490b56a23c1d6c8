package unnamed;

/**
 * Pairs an Item with its index. There is no equals or hashCode, so it compares by identity.
 */
public final class IndexedItem {

    public final int index;

    public final Item value;

    public IndexedItem(int i, Item item) {
        this.index = i;
        this.value = item;
    }
}
