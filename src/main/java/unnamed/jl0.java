package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks that capture nothing, by kind: 4 the record button's default answer to the permission
 * dialog (nothing more to do); 16 the semantics of the box around a list section (a traversal
 * group, read by accessibility services as one block); 25 the button's effect whose disposal has
 * nothing to release.
 */
public final class jl0 implements Function1 {
    public final int kind;

    public jl0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 16) {
            SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) value, true);
            return Unit.INSTANCE;
        }
        if (this.kind == 25) {
            return new DisposableEffectResult() {
                @Override
                public void dispose() {
                }
            };
        }
        return Unit.INSTANCE;
    }
}
