package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * The onDispose result of a DisposableEffect over one owner, picked by kind. Kind 9 (the location
 * notes sheet leaving the composition) cancels the notes manager's relay subscriptions.
 */
public final class DisposableEffectHandler implements DisposableEffectResult {
    public final int kind;
    public final Object owner;

    public DisposableEffectHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            default:
                ((NotesViewModel) this.owner).clearSubscriptions();
        }
    }
}
