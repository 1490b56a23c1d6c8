package unnamed;

/**
 * Configuration a StoreImpl is made with.
 */
public interface StoreConfig {
}
