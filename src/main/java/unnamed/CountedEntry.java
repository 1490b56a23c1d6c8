package unnamed;

/** A map value with a count; SortingComparator's default kind sorts map entries by it, lowest first. */
public final class CountedEntry {
    public int count;

    public CountedEntry(int count) {
        this.count = count;
    }
}
