/*
 * Base for coroutines confined to an empty context: a completion with any other context is
 * rejected with IllegalArgumentException, and getContext always returns EmptyCoroutineContext
 * regardless of the completion.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedSuspensionCoroutine extends BaseContinuationImpl {
    public RestrictedSuspensionCoroutine(Continuation continuation) {
        super(continuation);
        // A null completion passes without a check.
        if(continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
