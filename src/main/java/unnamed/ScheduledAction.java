/*
 * Zero-argument action that calls performAction or cancelAction on its target depending on
 * actionId, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ScheduledAction extends Lambda implements ValueSupplier {
    public final int actionId;
    public final ActionTarget target;

    public ScheduledAction(ActionTarget target, int actionId) {
        super(0);
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.actionId) {
            case 0: {
                this.target.performAction();
                return Unit.INSTANCE;
            }
            case 1: {
                this.target.cancelAction();
                return Unit.INSTANCE;
            }
            // Any id other than 0 and 1 also performs the action, so id 2 behaves like id 0.
            default: {
                this.target.performAction();
                return Unit.INSTANCE;
            }
        }
    }
}
