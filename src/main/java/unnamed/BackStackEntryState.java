package unnamed;

/**
 * The saved state of a back-stack entry; copyWith gives the same state under a refreshed
 * lifecycle state.
 */
public interface BackStackEntryState {
    BackStackEntryState copyWith(Object lifecycleState);
}
