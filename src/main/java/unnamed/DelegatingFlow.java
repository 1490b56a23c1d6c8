package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * All four operations forward unchanged to delegate.
 */
public final class DelegatingFlow implements tu {
    public final tu delegate;
    public final Throwable error;

    public DelegatingFlow(tu delegate, Throwable error) {
        this.delegate = delegate;
        this.error = error;
    }

    @Override
    public final Object k(Object initial, Function2 operation) {
        return delegate.k(initial, operation);
    }

    @Override
    public final tu n(tu context) {
        return delegate.n(context);
    }

    @Override
    public final tu to(su key) {
        return delegate.to(key);
    }

    @Override
    public final ru u(su key) {
        return delegate.u(key);
    }
}
