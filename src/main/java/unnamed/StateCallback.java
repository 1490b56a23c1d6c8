/*
 * A zero-argument lambda whose variant selects its action. Variant 0 returns a new Emitter2 built
 * from the packedValue of the Emitter2 now held in the state's valueState. Any other variant
 * clears the state's active flag and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class StateCallback extends Lambda implements ValueSupplier {
    public final int variant;
    public final TrackedState state;

    public StateCallback(int i, TrackedState state) {
        super(0);
        this.variant = i;
        this.state = state;
    }

    @Override
    public final Object get() {
        int variant = this.variant;
        TrackedState state = this.state;
        switch (variant) {
            case 0:
                return new Emitter2(((Emitter2) state.valueState.getValue()).packedValue);
            case 1:
                state.active = false;
                return Unit.INSTANCE;
            default:
                state.active = false;
                return Unit.INSTANCE;
        }
    }
}
