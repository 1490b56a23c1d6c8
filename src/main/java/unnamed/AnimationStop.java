/*
 * Runs a disposable-effect body chosen by kind when Compose invokes it with the effect scope. Kind
 * 28 registers a view with its insets store and returns a disposer that unregisters it, so each
 * increment is matched by one decrement when the effect leaves the composition.
 */
package unnamed;

import android.view.View;
import androidx.compose.runtime.DisposableEffectResult;
import kotlin.jvm.functions.Function1;

/**
 * Disposable-effect bodies selected by kind. Kind 28 keeps a view's insets store listening while
 * the effect is in the composition.
 */
public final class AnimationStop implements Function1 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public AnimationStop(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object invoke(Object scope) {
        switch (this.kind) {
            case 28: {
                ViewRecomposerStore store = (ViewRecomposerStore) this.target;
                View view = (View) this.arg;
                store.incrementAccessors(view);
                // The lambda runs only on disposal; any other kind throws instead of returning a
                // result.
                return (DisposableEffectResult) () -> store.decrementAccessors(view);
            }
            default:
                throw new IllegalStateException("Unknown effect kind " + this.kind);
        }
    }
}
