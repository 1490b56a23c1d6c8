package unnamed;

/**
 * An entry with a priority; SortComparator's default kind sorts these, lowest priority first.
 */
public final class PriorityItem {
    public final int priority;

    public PriorityItem(int priority) {
        this.priority = priority;
    }
}
