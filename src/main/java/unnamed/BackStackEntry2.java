package unnamed;

/**
 * A back-stack entry as SwitchFunction kind 15 restores it: its saved state (null when nothing was
 * saved) and its lifecycle.
 */
public final class BackStackEntry2 {
    public final BackStackEntryState entryState;
    public final EntryLifecycle lifecycle;

    public BackStackEntry2(BackStackEntryState entryState, EntryLifecycle lifecycle) {
        this.entryState = entryState;
        this.lifecycle = lifecycle;
    }
}
