package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A switch's onCheckedChange that writes the new flag into its state. Kind 9 is the forward
 * sheet's include-sender switch (SettingsComposeLambda mode 1).
 */
public final class StateFlagSetter implements Function1 {
    public final MutableState state;
    public final int kind;

    public StateFlagSetter(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        this.state.setValue((Boolean) value);
        return Unit.INSTANCE;
    }
}
