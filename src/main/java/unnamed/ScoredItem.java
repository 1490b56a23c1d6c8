package unnamed;

/**
 * An entry with a score; SortComparator kind 14 sorts these, lowest score first.
 */
public final class ScoredItem {
    public final float score;

    public ScoredItem(float score) {
        this.score = score;
    }
}
