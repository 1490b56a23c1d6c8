package unnamed;

/**
 * Combines StateFlowView and StoreReader without adding members.
 */
public interface CacheStore extends StateFlowView, StoreReader {
}
