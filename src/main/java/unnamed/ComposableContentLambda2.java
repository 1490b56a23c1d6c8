/*
 * Adapts an icon-button call to a two-argument composable lambda. Each instance captures the
 * owner, label, modifier, packed value and change flags at construction. invoke treats its first
 * argument as the Composer, ignores the integer second argument, and forwards everything to
 * IconComposables.iconButton.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class ComposableContentLambda2 extends Lambda implements Function2 {
    public final String $label;
    public final Modifier $modifier;
    public final long $packedValue;
    public final int $$changedDefault;
    public final ComposableOwner this$0;

    public ComposableContentLambda2(ComposableOwner composableOwner, String str, Modifier modifier2, long j, int i) {
        super(2);
        this.this$0 = composableOwner;
        this.$label = str;
        this.$modifier = modifier2;
        this.$packedValue = j;
        this.$$changedDefault = i;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 of the captured flags is set before BitMask.updateFlags sees them, so a captured
        // value of 6 enters as 7.
        int flags = BitMask.updateFlags(this.$$changedDefault | 1);
        IconComposables.iconButton(this.this$0, this.$label, this.$modifier, this.$packedValue, composer, flags);
        return Unit.INSTANCE;
    }
}
