package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending dispatch that SuspendDispatchContinuation re-enters on resume (compiled suspend shape:
 * the last parameter is the continuation, the result may be COROUTINE_SUSPENDED).
 */
public interface SuspendDispatcher {
    Object dispatch(DispatchTarget target, Continuation<? super Object> continuation);
}
