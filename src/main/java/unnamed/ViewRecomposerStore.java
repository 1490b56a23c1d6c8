package unnamed;

import android.view.View;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import java.util.WeakHashMap;

/**
 * The window insets of one view, as composition reads them (Compose's WindowInsetsHolder). While
 * at least one composition uses them, the view's window-insets listener keeps them up to date.
 * CompositionHelper.getViewRecomposer gives the store of the current view.
 */
public final class ViewRecomposerStore {
    /** One store per view, held weakly; guarded by itself. */
    public static final WeakHashMap cache = new WeakHashMap();

    public final SideInsets systemBars;
    public final SideInsets ime;
    public final SideInsets displayCutout;
    /** The area safe to draw in: system bars, keyboard and display cutout together. */
    public final WindowInsets insets;
    public int accessCount;

    public ViewRecomposerStore(View view) {
        this.systemBars = CompositionHelper.createMetric(WindowInsetsCompat.Type.systemBars(), "systemBars");
        this.ime = CompositionHelper.createMetric(WindowInsetsCompat.Type.ime(), "ime");
        this.displayCutout = CompositionHelper.createMetric(WindowInsetsCompat.Type.displayCutout(), "displayCutout");
        this.insets = WindowInsetsKt.union(WindowInsetsKt.union(this.systemBars, this.ime), this.displayCutout);
        // Values already known when the store is made are used right away.
        WindowInsetsCompat current = ViewCompat.getRootWindowInsets(view);
        if (current != null) {
            update(current);
        }
    }

    public void update(WindowInsetsCompat windowInsets) {
        this.systemBars.update(windowInsets, 0);
        this.ime.update(windowInsets, 0);
        this.displayCutout.update(windowInsets, 0);
    }

    /** The first user installs the listener and asks the view for fresh insets. */
    public void incrementAccessors(View view) {
        if (this.accessCount == 0) {
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
                update(windowInsets);
                return windowInsets;
            });
            if (view.isAttachedToWindow()) {
                view.requestApplyInsets();
            }
        }
        this.accessCount++;
    }

    /** The last user removes the listener again. */
    public void decrementAccessors(View view) {
        this.accessCount--;
        if (this.accessCount == 0) {
            ViewCompat.setOnApplyWindowInsetsListener(view, null);
        }
    }
}
