package unnamed;

/**
 * An entry with a rank; SortComparator kinds 12 and 13 sort these, lowest rank first.
 */
public final class RankedItem {
    public final int rank;

    public RankedItem(int rank) {
        this.rank = rank;
    }
}
