/*
 * Captures the arguments of one of two composable calls so that Compose can re-run it as a
 * function of Composer and flags. The first constructor sets mode 1 and targets
 * ByteArrays.SwitchRow with a flag, a Function1, a String and two ColorSchemes. The second sets
 * mode 0 and targets ActionPanels.ActionPanel with three ValueSuppliers, a ColorScheme and a flag.
 * The fields are typed loosely and invoke casts them back by mode, so each field must hold what
 * that mode's constructor stored.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapper implements Function2 {
    /**
     * Holds a ValueSupplier in mode 0 or a Function1 in mode 1; invoke casts it to match.
     */
    public final kotlin.Function first;
    public final boolean flag;
    public final int changedFlags;
    public final ColorScheme modifier;
    /**
     * Holds a ValueSupplier in mode 0 and a String in mode 1.
     */
    public final Object second;
    public final int mode;
    public final Object third;

    public ComposeWrapper(boolean flag, Function1 first, String second, ColorScheme modifier, ColorScheme third, int changedFlags) {
        mode = 1;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    public ComposeWrapper(ValueSupplier first, ValueSupplier second, ValueSupplier third, ColorScheme modifier, boolean flag, int changedFlags) {
        mode = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit of the captured flags before passing them through
                // BitMask.updateChangedFlags; stored flags of 6 become 7.
                int tag = BitMask.updateChangedFlags(this.changedFlags | 1);
                ActionPanels.ActionPanel((ValueSupplier) this.first, (ValueSupplier) this.second, (ValueSupplier) this.third, this.modifier, this.flag, composer, tag);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int tag2 = BitMask.updateChangedFlags(this.changedFlags | 1);
                ByteArrays.SwitchRow(this.flag, (Function1) this.first, (String) this.second, this.modifier, (ColorScheme) this.third, composer2, tag2);
                return Unit.INSTANCE;
        }
    }
}
