package unnamed;

/** An entry with a sort key; SortingComparator kinds 5 and 6 sort these, lowest key first. */
public final class SortKeyItem {
    public final Comparable sortKey;

    public SortKeyItem(Comparable sortKey) {
        this.sortKey = sortKey;
    }
}
