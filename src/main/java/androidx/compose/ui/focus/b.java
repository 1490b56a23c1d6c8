package androidx.compose.ui.focus;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** Focus modifiers under the short name the shrunk build gave them. */
public final class b {
    private b() {
    }

    /** onFocusChanged(onFocusChanged). */
    public static Modifier c(Modifier modifier, Function1 onFocusChanged) {
        return FocusChangedModifierKt.onFocusChanged(modifier, onFocusChanged);
    }
}
