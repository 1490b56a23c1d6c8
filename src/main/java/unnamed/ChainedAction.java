/*
 * Performs a haptic effect on the target with argument 0, then runs the next supplier and returns
 * Unit. The kind value picks a switch branch, but all three branches do the same two steps in the
 * same order, so kind does not change the result.
 */
package unnamed;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import kotlin.Unit;

public final class ChainedAction implements ValueSupplier {
    public final int kind;
    public final HapticFeedback target;
    public final ValueSupplier next;

    /**
     * The boolean argument is not stored, and kind is fixed at 0.
     */
    public ChainedAction(HapticFeedback target, boolean flag, ValueSupplier next) {
        this.kind = 0;
        this.target = target;
        this.next = next;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Haptics.perform(this.target, 0);
                this.next.get();
                return Unit.INSTANCE;
            case 1:
                Haptics.perform(this.target, 0);
                this.next.get();
                return Unit.INSTANCE;
            default:
                Haptics.perform(this.target, 0);
                this.next.get();
                return Unit.INSTANCE;
        }
    }

    public ChainedAction(HapticFeedback target, ValueSupplier next, int kind) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }
}
