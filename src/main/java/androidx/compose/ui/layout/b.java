package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** Layout helpers under the short name the shrunk build gave them. */
public final class b {
    private b() {
    }

    /** The layoutId a child was tagged with, or null. */
    public static Object b(Measurable measurable) {
        return LayoutIdKt.getLayoutId(measurable);
    }

    /** layout(measure). */
    public static Modifier c(Modifier modifier, Function3 measure) {
        return LayoutModifierKt.layout(modifier, measure);
    }
}
