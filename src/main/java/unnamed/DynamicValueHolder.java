/*
 * A ValueHolder backed by a StateFlow. Both getValue forms read the flow's current value on every
 * call, so results follow later emissions, and the RelayMap argument is ignored. Equality and
 * hashing depend only on the wrapped flow.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class DynamicValueHolder implements ValueHolder {

    public final StateFlow state;

    public DynamicValueHolder(StateFlow stateFlow) {
        this.state = stateFlow;
    }

    @Override // unnamed.ValueHolder
    public final Object getValue() {
        return this.state.getValue();
    }

    @Override // unnamed.ValueHolder
    public final Object getValue(RelayMap relayMap) {
        return this.state.getValue();
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        // The same instance is always equal. Any other object is equal only if it is a
        // DynamicValueHolder whose flow equals this one.
        if (this != other) {
            if (other instanceof DynamicValueHolder) {
                final DynamicValueHolder that = (DynamicValueHolder) other;
                if (!this.state.equals(that.state)) {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
