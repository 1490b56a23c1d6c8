/*
 * Base type whose subclasses act on a single ChainNode passed to handle.
 */
package unnamed;

public abstract class EventHandler {
    public abstract void handle(ChainNode node);
}
