package unnamed;

/**
 * What SuspendDispatcher.dispatch dispatches to; SuspendDispatchContinuation keeps it across suspension.
 */
public interface DispatchTarget {
}
