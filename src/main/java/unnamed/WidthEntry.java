package unnamed;

/**
 * An entry measured by its width; SortComparator kind 15 sorts these, narrowest first.
 */
public final class WidthEntry {
    public final int width;

    public WidthEntry(int width) {
        this.width = width;
    }
}
