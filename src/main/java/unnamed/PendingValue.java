package unnamed;

/**
 * The value a SuspendTask keeps across its suspension (ResumeContinuation.savedValue).
 */
public interface PendingValue {
}
