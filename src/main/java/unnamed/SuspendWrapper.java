/*
 * Holds the resumption state for a suspending schedule call on a CoroutineOwner.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
    public final CoroutineOwner context;
    public long endTime;
    public Object result;
    public CoroutineOwner owner;
    public long startTime;
    public int label;

    public SuspendWrapper(CoroutineOwner context, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption before schedule is entered
        // again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.context.schedule(0L, 0L, this);
    }
}
