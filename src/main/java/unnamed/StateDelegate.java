package unnamed;

import androidx.compose.runtime.State;

/**
 * Reads satisfied and the value from the wrapped ResultOwner on every call and caches nothing.
 */
public final class StateDelegate implements Checkable2, State {
    public final ResultOwner delegate;

    public StateDelegate(ResultOwner delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isSatisfied() {
        return delegate.satisfied;
    }

    @Override
    public final Object getValue() {
        return delegate.getValue();
    }
}
