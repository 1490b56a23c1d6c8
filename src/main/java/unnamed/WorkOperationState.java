package unnamed;

/**
 * Base of the work-operation states InProgressState and Failure (WorkManager's Operation.State,
 * whose constructor is not public, so the first commit's copies need a base of their own).
 */
public abstract class WorkOperationState {
}
