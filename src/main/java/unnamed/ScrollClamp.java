package unnamed;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

public interface ScrollClamp {
    BringIntoViewSpec.Companion helper = BringIntoViewSpec.Companion;

    // Zero when the span already fits or covers the whole container, otherwise the smaller move that brings it into view.
    default float clampScroll(float available, float delta, float total) {
        // Example: available 30, delta 80, total 100 overshoots by 10, so 10 is returned. With
        // available 5, 5 is kept.
        float end = delta + available;
        if (available >= 0.0F && end <= total || available < 0.0F && end > total) {
            available = 0.0F;
        } else {
            float overshoot = end - total;
            if (!(Math.abs(available) < Math.abs(overshoot))) {
                available = overshoot;
            }
        }

        return available;
    }
}
