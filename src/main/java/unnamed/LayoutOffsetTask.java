/*
 * A Modifier.Node that resolves a rectangle relative to its own layout position. onEvent marks the
 * node active, and computeRect yields null until that happens and while the node is detached.
 * execute runs the resolution inside a coroutine scope, handing it a fallback continuation built
 * from the same arguments.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutOffsetTask extends Modifier.Node implements Resolver, ScrollListener {
    public LocationStateHolder state;
    /**
     * Set to true by onEvent. Nothing shown here sets it back to false, so once any event arrives,
     * computeRect can return results.
     */
    public boolean active;

    // Moves the provided rect by the offset of the given coordinates within this node; null while detached or not yet active.
    public static final OffsetRect computeRect(LayoutOffsetTask layoutOffsetTask, LayoutCoordinates layoutCoordinates, LazyProvider rectProvider) {
        boolean attached = layoutOffsetTask.isAttached;
        OffsetRect result = null;
        if (attached && layoutOffsetTask.active) {
            LayoutCoordinates ownCoordinates = DelegatableNodes.requireLayoutCoordinates(layoutOffsetTask);
            // Coordinates whose tail is detached are treated as absent, which makes the result
            // null.
            if (!layoutCoordinates.getTail().isAttached) {
                layoutCoordinates = null;
            }
            if (layoutCoordinates != null) {
                OffsetRect rect = (OffsetRect) rectProvider.invoke();
                if (rect != null) {
                    // Bounds of the given coordinates measured in this node's own space, so the
                    // translation is relative to this node.
                    OffsetRect bounds = ownCoordinates.localBoundingBoxOf(layoutCoordinates, false);
                    // Packs (left, top) into a single offset value.
                    long left = Float.floatToRawIntBits(bounds.left);
                    // The top bits are masked so a negative value does not sign-extend into the
                    // left half. For example, bounds at left 10 and top 20 move the rect by (10,
                    // 20).
                    result = rect.translate(Float.floatToRawIntBits(bounds.top) & 0xffffffffL | left << 32);
                }
            }
        }
        return result;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onEvent(MotionEventData motionEventData) {
        this.active = true;
    }

    @Override
    public final Object execute(LayoutCoordinates provider, LazyProvider next, ContinuationImpl completion) {
        BackgroundTaskContinuation fallback = new BackgroundTaskContinuation(this, provider, next, 0);
        Object result = CommonUtils.coroutineScope(new BoundsRequestTask(this, provider, next, fallback, null), completion);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends. Any other result is
        // replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
