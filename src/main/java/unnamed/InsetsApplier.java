/*
 * Single-method callback that takes a View and its WindowInsetsCompat and returns insets.
 */
package unnamed;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public interface InsetsApplier {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
