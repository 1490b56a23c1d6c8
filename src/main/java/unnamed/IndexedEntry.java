package unnamed;

/** An entry with an index; SortingComparator kind 9 sorts these, lowest index first. */
public final class IndexedEntry {
    public final int index;

    public IndexedEntry(int index) {
        this.index = index;
    }
}
