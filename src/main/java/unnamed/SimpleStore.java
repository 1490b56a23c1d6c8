package unnamed;

import coil3.Image;
import coil3.memory.MemoryCache;
import java.util.Map;

/**
 * Images keyed by MemoryCache.Key. set takes a size for each entry, and trim takes a size as well.
 */
public interface SimpleStore {
    void clear();

    void set(MemoryCache.Key key, Image image, Map<String, Object> extras, long size);

    boolean remove(MemoryCache.Key key);

    long getSize();

    MemoryCache.Value get(MemoryCache.Key key);

    void trim(long size);
}
