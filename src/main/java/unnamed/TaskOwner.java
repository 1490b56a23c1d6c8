package unnamed;

/**
 * Owner of a PendingTask. PendingTask only keeps a reference to it, so the type adds no members.
 */
public interface TaskOwner {
}
