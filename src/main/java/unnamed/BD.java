package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

// Short-named static holder: kotlin.coroutines.EmptyCoroutineContext.
public final class BD {
    public static final EmptyCoroutineContext c = EmptyCoroutineContext.INSTANCE;
}
