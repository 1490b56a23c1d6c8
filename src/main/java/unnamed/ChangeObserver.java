package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Calls the callback only when the value read from the scope changes.
 */
public final class ChangeObserver implements V70 {
    public final Function1 callback;
    public InsetsModifier lastValue;

    public ChangeObserver(Function1 callback) {
        this.callback = callback;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality uses callback identity, so two observers wrapping one callback count as the
        // same.
        return (obj instanceof ChangeObserver) && ((ChangeObserver) obj).callback == this.callback;
    }

    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final void onUpdate(Y70 scope) {
        InsetsModifier insets = (InsetsModifier) scope.e(rS0.b);
        // The first update fires unless the value is equal to the initial null.
        if (hT.m(insets, this.lastValue)) {
            return;
        }
        this.lastValue = insets;
        this.callback.invoke(insets);
    }
}
