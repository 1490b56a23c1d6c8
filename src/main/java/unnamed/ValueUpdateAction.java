/*
 * Re-runs the PulseIndicator composable with the color, modifier, size and active flag captured at
 * construction, using the Composer passed as the first argument.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ValueUpdateAction implements Function2 {
    public final long color;
    public final Modifier modifier;
    public final float size;
    public final boolean active;
    public final int changed;

    public ValueUpdateAction(long color, Modifier modifier, float size, boolean active, int changed) {
        this.color = color;
        this.modifier = modifier;
        this.size = size;
        this.active = active;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is set on the stored flags before they pass through sZ.tag into the call.
        PulseIndicatorKt.PulseIndicator(this.color, this.modifier, this.size, this.active, composer, sZ.tag(this.changed | 1));
        return Unit.INSTANCE;
    }
}
