package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Process-wide map from key to its lazily resolved ItemState. */
public abstract class StateRegistry {
    public static final ConcurrentHashMap states = new ConcurrentHashMap();
}
