package unnamed;

import android.view.View;

/** Short-named static holder: View.setTransitionVisibility (API 29). */
public final class lQ0 {
    private lQ0() {
    }

    /** view.setTransitionVisibility(visibility). */
    public static void b(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
