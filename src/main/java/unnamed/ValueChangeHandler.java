package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keyboard action of a text field (kind 1: the location-notes field's Send key): runs the send
 * action only while sending is allowed, as the bar's send button does.
 */
public final class ValueChangeHandler implements Function1 {
    public final int kind;
    public final boolean enabled;
    public final ValueSupplier action;

    public ValueChangeHandler(boolean enabled, ValueSupplier action, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke(Object scope) {
        // scope is the field's KeyboardActionScope; the action needs nothing from it.
        if (this.enabled) {
            this.action.get();
        }
        return Unit.INSTANCE;
    }
}
