package unnamed;

import androidx.compose.runtime.State;

/**
 * An animated alpha as a graphics layer reads it (SwitchFunction kind 4 sets the layer's alpha
 * from the current value).
 */
public final class AnimatedAlpha {
    public final State alpha;

    public AnimatedAlpha(State alpha) {
        this.alpha = alpha;
    }
}
