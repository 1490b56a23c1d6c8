package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The record button's permission callbacks, by kind: 16 the answer of the permission dialog (the
 * status is read again, then onPermissionResult gets the answer); 17 the effect that lends the
 * permission state its launcher while the button is on screen.
 */
public final class Vf implements Function1 {
    public final int kind;
    public final Object state;
    public final Object other;

    public Vf(int kind, Object state, Object other) {
        this.kind = kind;
        this.state = state;
        this.other = other;
    }

    @Override
    public final Object invoke(Object value) {
        p90 permissionState = (p90) this.state;
        if (this.kind == 16) {
            permissionState.refreshPermissionStatus();
            ((Function1) this.other).invoke((Boolean) value);
            return Unit.INSTANCE;
        }
        DisposableEffectScope scope = (DisposableEffectScope) value;
        permissionState.setLauncher((ActivityResultLauncher) this.other);
        return new DisposableEffectResult() {
            @Override
            public void dispose() {
                permissionState.setLauncher(null);
            }
        };
    }
}
