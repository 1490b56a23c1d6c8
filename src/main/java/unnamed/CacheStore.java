package unnamed;

/**
 * Combines StateFlow and MutableSharedFlow (as MutableStateFlow does) without adding members.
 */
public interface CacheStore extends kotlinx.coroutines.flow.StateFlow, kotlinx.coroutines.flow.MutableSharedFlow {
}
