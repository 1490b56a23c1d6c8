package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Applies per-view settings (such as text direction) to a StaticLayout builder before it is built.
 */
public interface LayoutBuilderCustomizer {
    void customize(StaticLayout.Builder builder, TextView textView);
}
