/*
 * Continuation frame for RemoteResolver's suspending work: when resumed it stores the incoming
 * result, sets the top bit of stateFlags and hands itself back to machine.resolve. The completion
 * and resultSlot fields are kept here between suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineStateMachine extends ContinuationImpl {
    public CoroutineState completion;
    public Object resultSlot;
    public Object result;
    public int stateFlags;
    public final RemoteResolver machine;

    public CoroutineStateMachine(RemoteResolver stateMachine, ContinuationImpl completion) {
        super(completion);
        this.machine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the state machine as being resumed
        this.stateFlags |= 0x80000000;
        // The whole frame is passed back, so resolve sees both the new result and the flag set
        // just above.
        return this.machine.resolve(this);
    }
}
