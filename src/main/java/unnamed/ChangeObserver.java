/*
 * Watches the consumed window insets read from the modifier-local scope and passes them to a
 * callback, but only when they differ from the last value it passed on. Two observers are equal
 * when they hold the very same callback instance, and hashCode follows that callback.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.ui.modifier.ModifierLocalConsumer;
import androidx.compose.ui.modifier.ModifierLocalReadScope;
import kotlin.jvm.functions.Function1;

public final class ChangeObserver implements ModifierLocalConsumer {
    public final Function1 callback;
    public WindowInsets lastValue;

    public ChangeObserver(Function1 callback) {
        this.callback = callback;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChangeObserver) && ((ChangeObserver) obj).callback == this.callback;
    }

    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final void onModifierLocalsUpdated(ModifierLocalReadScope scope) {
        WindowInsets insets = scope.getCurrent(WindowInsetsPaddingKt.getModifierLocalConsumedWindowInsets());
        // Skipping values equal to the stored one keeps repeated modifier-local updates from
        // invoking the callback again with the same insets.
        if (hT.m(insets, this.lastValue)) {
            return;
        }
        this.lastValue = insets;
        this.callback.invoke(insets);
    }
}
