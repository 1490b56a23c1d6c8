package unnamed;

/**
 * Adds one handle call, taking the environment, to BaseTask.
 */
public interface PacketHandler extends BaseTask {
    void handle(LayoutProvider env);
}
