/*
 * Builds a WindowInsetsCompat from a view's root window insets and returns null when the view has
 * none, as happens while it is detached. The result is recorded as its own root insets and is
 * given the root view's bounds.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsCompatAccess;

public abstract class ViewInsetsHelper {
    public static WindowInsetsCompat getRootInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsCompat insetsCompatFromWindowInsets = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, null);
        WindowInsetsCompat insetsImpl = insetsCompatFromWindowInsets;
        WindowInsetsCompatAccess.setRootWindowInsets(insetsImpl, insetsCompatFromWindowInsets);
        WindowInsetsCompatAccess.copyRootViewBounds(insetsImpl, view.getRootView());
        return insetsCompatFromWindowInsets;
    }
}
