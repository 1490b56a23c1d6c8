package unnamed;

/**
 * The stored back stack that SwitchFunction kind 15 restores entries from: findEntry gives the
 * stored entry matching a saved state (or null), the restorer rebuilds an entry from it.
 */
public interface BackStackStore {
    BackStackEntryState findEntry(BackStackEntryState state);

    Restorer getRestorer();

    interface Restorer {
        Object restore(BackStackEntryState stored, BackStackEntryState refreshed);
    }
}
