package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks that capture nothing, by kind: 4 the record button's default answer to the permission
 * dialog (nothing more to do); 25 the button's effect whose disposal has nothing to release.
 */
public final class jl0 implements Function1 {
    public final int kind;

    public jl0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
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
