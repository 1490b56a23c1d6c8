package unnamed;

import android.view.View;

/**
 * Declares the nested scrolling callbacks: start, accept, pre-scroll with a consumed array, scroll
 * with consumed and unconsumed deltas, and stop. Each callback takes an input type.
 */
public interface NestedScrollParent {
    void onNestedPreScroll(View view, int axisX, int axisY, int[] consumed, int type);

    void onNestedScroll(View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedScrollAccepted(View view, View target, int axis, int type);

    boolean onStartNestedScroll(View child, View target, int axis, int type);

    void onStopNestedScroll(View target, int type);
}
