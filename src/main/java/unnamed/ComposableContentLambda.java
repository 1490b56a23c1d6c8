/*
 * Captures the arguments of one composable call and, on each invoke, repeats that call to
 * androidx.compose.material3.b.b with the Composer it is given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SwitchColors;

public final class ComposableContentLambda extends Lambda implements Function2 {
    public final boolean $enabled;
    public final Function1 $colors;
    public final Modifier $this_with;
    public final Function2 $content;
    public final boolean $selected;
    public final SwitchColors $border;
    public final MutableInteractionSource $shape;
    public final int $$changed1;
    public final int $$changed;

    /**
     * Constructor and field names differ: state goes to $colors, colors to $border and modifier2
     * to $this_with, while i becomes $$changed1 and i2 becomes $$changed.
     */
    public ComposableContentLambda(boolean enabled, Function1 state, Modifier modifier2, Function2 content, boolean selected, SwitchColors colors, MutableInteractionSource shape, int i, int i2) {
        super(2);
        this.$enabled = enabled;
        this.$colors = state;
        this.$this_with = modifier2;
        this.$content = content;
        this.$selected = selected;
        this.$border = colors;
        this.$shape = shape;
        this.$$changed1 = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        // Bit 0 is set before changedFlags, so a captured mask of 4 is passed on as 4 | 1 = 5.
        int changed = BitMask.changedFlags(this.$$changed1 | 1);
        boolean z2 = this.$selected;
        int defaults = this.$$changed;
        // Argument order matters: $this_with, the Modifier, goes third and $selected fifth, and
        // the recomputed mask and $$changed close the list.
        androidx.compose.material3.b.b(this.$enabled, this.$colors, this.$this_with, this.$content, z2, this.$border, this.$shape, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
