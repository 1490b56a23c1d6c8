package unnamed;

/**
 * Values read by index; IndexedCallable reads the one at its index.
 */
public interface IndexedSource {
    Object valueAt(int index);
}
