package unnamed;

/**
 * The enclosing state a SuspendingWorker keeps across its suspension (SuspendState2.outerState).
 */
public interface OuterState {
}
