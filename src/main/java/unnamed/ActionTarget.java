package unnamed;

/**
 * What a ScheduledAction acts on: the action it performs (id 0) or cancels (id 1).
 */
public interface ActionTarget {
    void performAction();

    void cancelAction();
}
