package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.CoroutineExceptionHandler;

// Short-named static holder: coroutine context keys (ContinuationInterceptor, CoroutineExceptionHandler).
public final class OC {
    public static final ContinuationInterceptor.Key x = ContinuationInterceptor.Key;
    public static final CoroutineExceptionHandler.Key z = CoroutineExceptionHandler.Key;
}
