/*
 * Base set of CoordinatorLayout child hooks with do-nothing defaults. Each boolean query returns
 * false, the void callbacks are empty, and saved state is the empty placeholder, so subclasses
 * override only the events they handle.
 */
package unnamed;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class LayoutBehavior {

    public boolean blocksInteraction(View view) {
        return false;
    }

    public boolean dependsOn(CoordinatorLayout coordinatorLayout, View view, View view2) {
        return false;
    }

    /**
     * By default the whole scroll counts as consumed: i2 and i3 are added into iArr[0] and
     * iArr[1]. For example, {0,0} with i2 5 and i3 -3 becomes {5,-3}. The array must have at least
     * two slots.
     */
    public void nestedScroll(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int[] iArr) {
        iArr[0] = iArr[0] + i2;
        iArr[1] = iArr[1] + i3;
    }

    public void onApplyInsets(CoordinatorLayout.LayoutParams insetsHolder) {
    }

    public void onNestedScrollAccepted(View view, View view2, int i) {
    }

    public boolean onStartNestedScroll(View view, int i, int i2) {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view) {
    }

    public void onViewRemoved(View view) {
    }

    public void preScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int[] iArr, int i3) {
    }

    public void reset() {
    }

    public void restoreState(View view, Parcelable parcelable) {
    }

    /**
     * Returns the shared empty state, so restoreState gets nothing to apply unless a subclass
     * saves its own.
     */
    public Parcelable saveState(View view) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean interceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public boolean layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        return false;
    }

    public boolean measureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        return false;
    }

    public boolean isDirty(View view) {
        return false;
    }

    public boolean touchEvent(View view, MotionEvent motionEvent) {
        return false;
    }
}
