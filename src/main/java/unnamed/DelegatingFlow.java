/*
 * A CoroutineContext that forwards fold, plus, minusKey and get to the wrapped delegate and also
 * carries a Throwable, which none of those four methods reads.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DelegatingFlow implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable error;

    public DelegatingFlow(CoroutineContext delegate, Throwable error) {
        this.delegate = delegate;
        this.error = error;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // The result is whatever the delegate returns; no new DelegatingFlow wraps it, so the
        // error field is not part of it.
        return delegate.plus(context);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return delegate.get(key);
    }
}
