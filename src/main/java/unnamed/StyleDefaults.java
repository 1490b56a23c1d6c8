package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;

public abstract class StyleDefaults {
    public static final FX defaultStyle;

    static {
        defaultStyle = new FX(null, 0, false, 0.0f, new NX(0), 0.0f, false,
                Jx.f(BD.c), QS0.h(), ts.c(0, 0, 15), ED.c, 0, 0, 0, false, Rg0.Vertical, 0, 0);
    }

    /**
     * Remembers one OX(0, 0) per call site. With constant keys, it is rebuilt only when composer.f
     * reports a change or the slot holds Cq.b.
     */
    public static final MX rememberStyle(Composer composer) {
        Object[] inputs = new Object[0];
        A80 holder = MX.x;
        boolean changed = composer.f(0) | composer.f(0);
        Object value = composer.tmp();
        if (changed || value == Cq.b) {
            value = new OX(0, 0);
            composer.str(value);
        }
        return (MX) YY.res(inputs, holder, (Function0) value, composer, 0, 4);
    }
}
