package unnamed;

/**
 * An entry placed by its order number; SortComparator kind 5 sorts these, lowest order first.
 */
public final class OrderedItem {
    public final int order;

    public OrderedItem(int order) {
        this.order = order;
    }
}
