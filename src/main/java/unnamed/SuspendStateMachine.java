/*
 * Continuation frame for the suspending DeviceCommandRunner.execute. Its fields hold that method's
 * locals across suspensions, and resuming re-enters execute with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendStateMachine extends ContinuationImpl {
    public Object data;
    public Function1 cursor;
    public Mutex scope;
    public long offset;
    public Object result;
    public int label;
    public final DeviceCommandRunner stateMachine;

    public SuspendStateMachine(DeviceCommandRunner stateMachine, ContinuationImpl ct) {
        super(ct);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value for execute to read, and sets the sign bit of label before
        // re-entering execute with this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.execute(null, 0L, null, this);
    }
}
