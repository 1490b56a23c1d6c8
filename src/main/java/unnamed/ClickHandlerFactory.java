package unnamed;

import kotlin.Unit;

/**
 * Click actions on the location notes manager, by kind; kind 3 dismisses the notes sheet's error
 * notice (SettingsLambda kind 3).
 */
public final class ClickHandlerFactory implements ValueSupplier {
    public final NotesViewModel manager;
    public final int kind;

    public ClickHandlerFactory(NotesViewModel manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default:
                this.manager.clearError();
                return Unit.INSTANCE;
        }
    }
}
