package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stateless singleton whose getConfig always returns the shared EmptyCoroutineContext.INSTANCE.
 */
public final class DefaultProvider implements Handleable {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override // unnamed.Handleable
    public final CoroutineContext getConfig() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }
}
