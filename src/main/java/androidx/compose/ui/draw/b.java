package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** Draw modifiers under the short name the shrunk build gave them. */
public final class b {
    private b() {
    }

    /** drawBehind(onDraw). */
    public static Modifier b(Modifier modifier, Function1 onDraw) {
        return DrawModifierKt.drawBehind(modifier, onDraw);
    }
}
