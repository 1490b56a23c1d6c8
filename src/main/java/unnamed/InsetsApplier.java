package unnamed;

import android.view.View;

public interface InsetsApplier {
    /**
     * Returns the insets to pass on, which may differ from the ones received.
     */
    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
