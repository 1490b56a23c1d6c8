/*
 * Insets whose four sides are read, on each call, from whatever WindowInsets a MutableState
 * currently holds. Because the value is looked up per call, readers see a new value as soon as the
 * state is written. The constructor gets the state from WindowUtils.min(insets).
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Every call forwards to whatever delegate.getValue() returns. That value must be an
 * WindowInsets.
 */
public final class LazyInsetsDelegate implements WindowInsets {
    public final MutableState delegate;

    /**
     * The initial value comes from WindowUtils.min; anything later depends on whoever writes the
     * state.
     */
    public LazyInsetsDelegate(WindowInsets insets) {
        this.delegate = WindowUtils.min(insets);
    }

    @Override
    public final int getTop(Density dampingConfig) {
        // A non-WindowInsets value in the state fails here with ClassCastException, and the same
        // holds for each getter.
        return  ((WindowInsets) this.delegate.getValue()).getTop(dampingConfig);
    }

    @Override
    public final int getBottom(Density dampingConfig) {
        return  ((WindowInsets) this.delegate.getValue()).getBottom(dampingConfig);
    }

    @Override
    public final int getLeft(Density dampingConfig, LayoutDirection env) {
        return  ((WindowInsets) this.delegate.getValue()).getLeft(dampingConfig,env);
    }

    @Override
    public final int getRight(Density dampingConfig, LayoutDirection env) {
        return  ((WindowInsets) this.delegate.getValue()).getRight(dampingConfig,env);
    }
}
