package unnamed;

import androidx.compose.runtime.RememberObserver;

/**
 * A RememberObserver whose abandonment (never remembered, e.g. a discarded composition) undoes
 * what it set up, through stopAnimation.
 */
public interface RememberHook extends RememberObserver {
    void stopAnimation();

    @Override
    default void onAbandoned() {
        stopAnimation();
    }
}
