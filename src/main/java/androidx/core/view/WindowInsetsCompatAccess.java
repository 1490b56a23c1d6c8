/*
 * Static pass-throughs let code outside androidx.core.view call a WindowInsetsCompat's
 * package-private root-insets methods, which compile only from within this package.
 */
package androidx.core.view;

import android.view.View;

/** Public join to WindowInsetsCompat's package-private root-insets members. */
public final class WindowInsetsCompatAccess {
    private WindowInsetsCompatAccess() {
    }

    /** insets.setRootWindowInsets(rootWindowInsets). */
    public static void setRootWindowInsets(WindowInsetsCompat insets, WindowInsetsCompat rootWindowInsets) {
        insets.setRootWindowInsets(rootWindowInsets);
    }

    /** insets.copyRootViewBounds(rootView). */
    public static void copyRootViewBounds(WindowInsetsCompat insets, View rootView) {
        // The view goes straight through, unchecked here.
        insets.copyRootViewBounds(rootView);
    }
}
