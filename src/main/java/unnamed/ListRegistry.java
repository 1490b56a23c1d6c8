package unnamed;

/**
 * Lists of entries kept under string keys.
 */
public interface ListRegistry {
    Object get(String key);

    Object put(String key, Object list);
}
