/*
 * Calls hidden View methods for transition support. Each of the four methods tries its call once,
 * and after a NoSuchMethodError clears the matching static flag, so later calls skip the attempt.
 * The flags are static and shared by every instance, and nothing sets them back to true.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

import androidx.transition.ViewUtilsBaseAccess;

public class ViewPropertyCompat extends ViewUtilsBaseAccess {
    /**
     * The flags are plain static booleans with no synchronization.
     */
    public static boolean canUseScrollBounds = true;
    public static boolean canMapMatrixFromView = true;
    public static boolean canMapMatrixToView = true;
    public static boolean canUseTransitionAlpha = true;

    @Override
    public void err(View view, int visibility) {
        // On SDK 28 the base class handles visibility, and this method's own flag is not
        // consulted.
        if (Build.VERSION.SDK_INT == 28) {
            super.err(view, visibility);
        } else if (canUseTransitionAlpha) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                canUseTransitionAlpha = false;
            }
        }
    }

    public void setScrollBounds(View view, int left, int top, int right, int bottom) {
        if (canUseScrollBounds) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                canUseScrollBounds = false;
            }
        }
    }

    public void mapMatrixFromView(View view, Matrix matrix) {
        if (canMapMatrixFromView) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                canMapMatrixFromView = false;
            }
        }
    }

    public void mapMatrixToView(View view, Matrix matrix) {
        if (canMapMatrixToView) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                canMapMatrixToView = false;
            }
        }
    }
}
