package unnamed;

/** The state a key of StateRegistry resolves to; PreferredState is the preferred one. */
public abstract class ItemState {
}
