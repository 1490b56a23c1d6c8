package unnamed;

import kotlin.Unit;

/**
 * Click actions on the location notes manager, by kind; kind 2 subscribes to the area's notes again
 * (the notes sheet's no-relays warning card), kind 3 dismisses the notes sheet's error notice
 * (SettingsLambda kind 3).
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
            case 2:
                this.manager.subscribeToGeohashCells();
                return Unit.INSTANCE;
            default:
                this.manager.clearError();
                return Unit.INSTANCE;
        }
    }
}
