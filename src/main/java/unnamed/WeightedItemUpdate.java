package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of NotesHelper.weightedItem: recomposes the notice row with the captured text,
 * dismiss action and the caller's original change flags (bit 0 forced).
 */
public final class WeightedItemUpdate implements Function2 {
    public final String text;
    public final Function0 onDismiss;
    public final int changed;
    public final int kind;

    public WeightedItemUpdate(String text, Function0 onDismiss, int changed, int kind) {
        this.text = text;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        NotesHelper.weightedItem(this.text, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
