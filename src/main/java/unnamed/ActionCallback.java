package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements ValueSupplier {
    public final int variant;
    public final String label;
    public final ValueSupplier onDismiss;
    public final String secondaryLabel;
    public final Function1 onLongClick;

    public ActionCallback(String label, ValueSupplier onDismiss, String secondaryLabel, Function1 onLongClick, int variant) {
        this.variant = variant;
        this.label = label;
        this.onDismiss = onDismiss;
        this.secondaryLabel = secondaryLabel;
        this.onLongClick = onLongClick;
    }

    /**
     * label takes precedence: if it is non-null, onDismiss runs. Otherwise, if secondaryLabel is
     * non-null, onLongClick gets null. If both are null, nothing runs. The result is always
     * Unit.INSTANCE.
     */
    @Override
    public final Object get() {
        switch (variant) {
            case 0:
                if (this.label != null) {
                    this.onDismiss.get();
                } else if (this.secondaryLabel != null) {
                    this.onLongClick.invoke(null);
                }
                return Unit.INSTANCE;
            default:
                if (this.label != null) {
                    this.onDismiss.get();
                } else if (this.secondaryLabel != null) {
                    this.onLongClick.invoke(null);
                }
                return Unit.INSTANCE;
        }
    }
}
