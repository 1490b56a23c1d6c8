/*
 * Holds state for a suspended drag gesture between resumptions, in gestureState, dragState, result
 * and label. invokeSuspend stores the resumed result, sets label's top bit while keeping its other
 * bits, and passes this continuation back into b.b.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendDragContinuation extends ContinuationImpl {
    public FloatHolder gestureState;
    public DragState dragState;
    public Object result;
    public int label;

    public SuspendDragContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return androidx.compose.foundation.gestures.b.b(null, 0L, this);
    }
}
