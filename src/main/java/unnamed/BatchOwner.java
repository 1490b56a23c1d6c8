package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Owner of the suspending batch dispatch that IterationContinuation re-enters on resume (compiled suspend shape:
 * the block handed to each entry, then the continuation; the result may be COROUTINE_SUSPENDED).
 */
public interface BatchOwner {
    Object dispatch(Function2 block, Continuation<? super Object> continuation);
}
