package unnamed;

/**
 * A marker type that adds nothing to BaseTask.
 */
public interface ContextMarker extends BaseTask {
}
