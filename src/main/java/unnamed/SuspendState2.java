/*
 * Holds the state of SuspendingWorker.process between resumptions: saved objects, a flag, the
 * label and the last result. invokeSuspend stores the result it is resumed with and sets the top
 * bit of label. It then calls process again with false, null and this state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendState2 extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public OuterState outerState;
    public ResultHolder pendingState;
    public TaskContext currentState;
    public ResultHolder next;
    public boolean isStarted;
    public Object result;
    public int label;
    public final SuspendingWorker owner;

    public SuspendState2(SuspendingWorker owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return owner.process(false, null, this);
    }
}
