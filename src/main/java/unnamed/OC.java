package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import androidx.work.Logger;
import kotlinx.coroutines.CoroutineExceptionHandler;

// Short-named static holder: coroutine context keys (ContinuationInterceptor, CoroutineExceptionHandler)
// and WorkManager's log tag prefix (androidx.work.Logger.tagWithPrefix).
public final class OC {
    public static final ContinuationInterceptor.Key x = ContinuationInterceptor.Key;
    public static final CoroutineExceptionHandler.Key z = CoroutineExceptionHandler.Key;

    // WorkManager log tag: "WM-" plus the name, cut to fit the 23-character tag limit.
    public static String s(String tag) {
        return Logger.tagWithPrefix(tag);
    }
}
