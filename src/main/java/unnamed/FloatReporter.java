package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;

/**
 * The scroll scope of an AnimatedFloatState: each delta goes through the state's source, and the
 * state's isVisible/isFocused record whether the last consumed delta went forward or backward.
 */
public final class FloatReporter implements ScrollScope {
    public final AnimatedFloatState state;

    public FloatReporter(AnimatedFloatState state) {
        this.state = state;
    }

    @Override
    public final float scrollBy(float pixels) {
        // A NaN delta is not dispatched.
        if (Float.isNaN(pixels)) {
            return 0.0f;
        }
        float consumed = state.dispatchRawDelta(pixels);
        state.isVisible.setValue(Boolean.valueOf(consumed > 0.0f));
        state.isFocused.setValue(Boolean.valueOf(consumed < 0.0f));
        return consumed;
    }
}
