package unnamed;

import kotlin.coroutines.CoroutineContext;

// Short-named static holder: kotlin.coroutines.CoroutineContext.plus (DefaultImpls).
public final class Q4 {
    public static CoroutineContext cur(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }
}
