package unnamed;

import kotlin.Unit;

public final class ChainedAction implements ValueSupplier {
    public final int kind;
    public final HapticsController target;
    public final ValueSupplier next;

    public ChainedAction(HapticsController target, boolean flag, ValueSupplier next) {
        this.kind = 0;
        this.target = target;
        this.next = next;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                this.target.perform(0);
                this.next.get();
                return Unit.INSTANCE;
            case 1:
                this.target.perform(0);
                this.next.get();
                return Unit.INSTANCE;
            default:
                this.target.perform(0);
                this.next.get();
                return Unit.INSTANCE;
        }
    }

    public ChainedAction(HapticsController target, ValueSupplier next, int kind) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }
}
