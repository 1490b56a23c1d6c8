package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * The onDispose result of a DisposableEffect, picked by kind. Kind 1 is an effect that set
 * nothing up, so leaving the composition has nothing to undo.
 */
public final class IndexedDisposableResult implements DisposableEffectResult {
    public final int kind;

    public IndexedDisposableResult(int kind) {
        this.kind = kind;
    }

    @Override
    public final void dispose() {
        // Nothing was registered by the effect, so there is nothing to release.
    }
}
