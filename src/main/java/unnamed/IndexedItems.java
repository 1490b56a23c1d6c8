package unnamed;

/**
 * A sized run of items read by position; ListItemIterator walks one from index 0 to size - 1.
 */
public interface IndexedItems {
    int size();

    Object itemAt(int index);
}
