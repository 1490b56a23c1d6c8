package unnamed;

import java.util.Map;

/**
 * Images keyed by MemoryKey. fill takes a size for each entry, and trim takes a size as well.
 */
public interface SimpleStore {
    void clear();

    void fill(MemoryKey key, ImageData image, Map extras, long size);

    boolean contains(MemoryKey key);

    long getSize();

    MemoryValue find(MemoryKey key);

    void trim(long size);
}
