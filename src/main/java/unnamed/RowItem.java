package unnamed;

/** A row with a primary and a secondary value; SwitchFunction1 kinds 2 and 3 pick one of them. */
public final class RowItem {
    public final Object primary;
    public final Object secondary;

    public RowItem(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
