package unnamed;

/**
 * The current task state a SuspendingWorker keeps across its suspension
 * (SuspendState2.currentState).
 */
public interface TaskContext {
}
