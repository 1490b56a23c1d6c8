package unnamed;

import android.graphics.Matrix;
import android.view.View;

/** Short-named static holder: View's matrix transforms (API 29). */
public final class jQ0 {
    private jQ0() {
    }

    /** view.transformMatrixToLocal(matrix): global coordinates to the view's own. */
    public static void c(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    /** view.transformMatrixToGlobal(matrix): the view's own coordinates to global. */
    public static void d(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }
}
