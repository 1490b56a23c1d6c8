package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * The onDispose of a DisposableEffect, picked by kind. Kind 11 (StatusHolder's listener effect,
 * SwitchingCallback kind 17) clears the listener the effect set, so a screen that left hears no
 * more status changes.
 */
public final class DisposeHandle implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposeHandle(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        if (this.kind == 11) {
            ((StatusHolder) this.target).listener = null;
            return;
        }
        throw new IllegalStateException("Unknown dispose kind " + this.kind);
    }
}
