/*
 * Composable lambda that takes a Composer and a changed-flags int. Unless composition can be
 * skipped, it renders FieldContent.content with the stored mask flags and the toggle, refresh and
 * change handlers.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;

/**
 * Lambda wrapper for composable functions.
 */
public final class ComposableLambda extends Lambda implements BinaryFunction {
    public final boolean first;
    public final boolean second;
    public final ToggleHandler third;
    public final RefreshHandler fourth;
    public final ChangeHandler fifth;

    public ComposableLambda(boolean displayMask, boolean showMask, ToggleHandler onMaskToggled, RefreshHandler onRefreshCaptcha, ChangeHandler onPasswordChange) {
        super(2);
        this.first = displayMask;
        this.second = showMask;
        this.third = onMaskToggled;
        this.fourth = onRefreshCaptcha;
        this.fifth = onPasswordChange;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // If the low two bits of the flags equal 2 and composer.init() returns true, it calls
        // idx() instead of rendering.
        if ((((Number) changed).intValue() & 3) == 2 && composer2.init()) {
            composer2.idx();
        } else {
            boolean z = this.second;
            // The constructor's displayMask and showMask go first in that order, followed by the
            // handlers. The fourth argument is null, and the float and int arguments are passed
            // unchanged.
            FieldContent.INSTANCE.content(this.first, z, this.third, null, this.fourth, this.fifth, 0.0f, 0.0f, composer2, 100663296, 200);
        }
        return Unit.INSTANCE;
    }
}
