/*
 * Keeps the suspended state of BringIntoViewRequester.bringIntoView between resumptions: L$0, L$1,
 * I$0 and I$1 hold its locals (a Rect, an array and two ints), and invokeSuspend hands this frame
 * back to that method.
 */
package unnamed;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.ui.geometry.Rect;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArrayLoopContinuation
extends ContinuationImpl {
    public Rect L$0;
    public Object[] L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final BringIntoViewRequester bringIntoViewRequester;

    public ArrayLoopContinuation(BringIntoViewRequester bringIntoViewRequester, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.bringIntoViewRequester = bringIntoViewRequester;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit in label tells bringIntoView that it is resuming from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.bringIntoViewRequester.bringIntoView(null, this);
    }
}
