package unnamed;

/**
 * A signal entry of a TaskQueue2 list.
 */
public interface Event2 {
}
