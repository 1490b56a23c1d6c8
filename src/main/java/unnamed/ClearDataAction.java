package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/** The clear-all-data card of the privacy section: opens its confirmation (clearDialog). */
public final class ClearDataAction implements ValueSupplier {
    public final MutableState clearDialog;
    public final int kind;

    public ClearDataAction(MutableState clearDialog, int kind) {
        this.clearDialog = clearDialog;
        this.kind = kind;
    }

    @Override
    public Object get2() {
        this.clearDialog.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
