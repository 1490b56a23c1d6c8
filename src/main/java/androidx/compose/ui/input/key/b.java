package androidx.compose.ui.input.key;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** Key-input modifiers under the short name the shrunk build gave them. */
public final class b {
    private b() {
    }

    /** Modifier.onKeyEvent(onKeyEvent) on the bare Modifier. */
    public static Modifier b(Function1 onKeyEvent) {
        return KeyInputModifierKt.onKeyEvent(Modifier.Companion, onKeyEvent);
    }
}
