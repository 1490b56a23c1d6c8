package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The message-persistence switch of the privacy section. Turning it on first shows the persistence
 * warning (warningDialog; its confirm stores the flag, ChatActionContinuation kind 11); turning it
 * off asks to clear the stored data (clearDialog), since messages kept so far stay otherwise.
 */
public final class PersistenceToggle implements Function1 {
    public final MutableState warningDialog;
    public final MutableState clearDialog;
    public final int kind;

    public PersistenceToggle(MutableState warningDialog, MutableState clearDialog, int kind) {
        this.warningDialog = warningDialog;
        this.clearDialog = clearDialog;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object on) {
        if (((Boolean) on).booleanValue()) {
            this.warningDialog.setValue(Boolean.TRUE);
        } else {
            this.clearDialog.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
