/*
 * A coroutine continuation for a SuspendFunction: each resume stores the result, sets the top bit
 * of stateFlags, and calls source.invoke again with 0.0f and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFrame extends ContinuationImpl {

    public SuspendFunction captured;
    public final SuspendFunction source;
    public Object result;
    public int stateFlags;

    public SuspendFrame(SuspendFunction source, ContinuationImpl ct) {
        super(ct);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= 0x80000000;

        return this.source.invoke(0.0f, this);
    }
}
