package unnamed;

/** An ItemState that marks its key as preferred; SortingComparator kind 26 orders by it. */
public class PreferredState extends ItemState {
}
