package unnamed;

/**
 * A link entry of a TaskQueue2 list (events, nested links).
 */
public interface Link {
}
