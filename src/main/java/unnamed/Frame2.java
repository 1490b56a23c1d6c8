package unnamed;

/**
 * A frame of pending work that TaskBase.dispatch hands to onFrame.
 */
public interface Frame2 {
}
