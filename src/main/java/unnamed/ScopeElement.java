package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Exception handler element of a transport's coroutine scope: a failing child coroutine is logged
 * instead of crashing the process. The kind names the owner (10: the Wi-Fi Aware transport).
 */
public final class ScopeElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public ScopeElement(CoroutineContext.Key<?> key, int kind) {
        super(key);
        this.kind = kind;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        String tag = this.kind == 10 ? "WifiAwareTransport" : "CoroutineScope";
        MeshLog.error(tag, "Coroutine exception: " + exception.getMessage());
    }
}
