package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stateless singleton whose getConfig always returns the shared CoroutineContexts.INSTANCE.
 */
public final class DefaultProvider implements Handleable {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override // unnamed.Handleable
    public final CoroutineContext getConfig() {
        return CoroutineContexts.INSTANCE;
    }
}
