package unnamed;

import androidx.compose.ui.node.ObserverModifierNode;

/** Short-named join: an ObserverModifierNode told through at() that the reads it observed changed. */
public interface if0 extends ObserverModifierNode {
    void at();

    @Override
    default void onObservedReadsChanged() {
        at();
    }
}
