package unnamed;

/**
 * The lifecycle of a back-stack entry; refresh brings it up to date and returns its current state.
 */
public interface EntryLifecycle {
    Object refresh();
}
