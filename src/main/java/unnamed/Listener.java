package unnamed;

/**
 * A listener that asks for no callbacks: the type of NoOpListener, which is handed where a
 * listener must be given but nothing is to be told.
 */
public interface Listener {
}
