package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsHelper {
    public static InsetsCompat getRootInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        InsetsCompat insetsCompatFromWindowInsets = InsetsCompat.fromWindowInsets(null, rootWindowInsets);
        InsetsImpl insetsImpl = insetsCompatFromWindowInsets.impl;
        insetsImpl.attach(insetsCompatFromWindowInsets);
        insetsImpl.attachRoot(view.getRootView());
        return insetsCompatFromWindowInsets;
    }
}
