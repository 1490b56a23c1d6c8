package unnamed;

import android.view.View;

/** Short-named static holder: View.setLeftTopRightBottom (API 29). */
public final class kQ0 {
    private kQ0() {
    }

    /** view.setLeftTopRightBottom(left, top, right, bottom). */
    public static void b(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
