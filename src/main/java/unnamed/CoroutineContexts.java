package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Static holder of the shared empty coroutine context (kotlin's EmptyCoroutineContext).
 */
public abstract class CoroutineContexts {
    public static final CoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;
    public static final CoroutineContext empty = EmptyCoroutineContext.INSTANCE;
}
