/*
 * Resumption frame for StateMachine.process. It holds the owner and fields kept across a
 * suspension. On resume it records the result, sets the sign bit of label, and calls process again
 * with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {

    public StateMachine result;
    public Database current;
    public Object lastResult;
    /**
     * invokeSuspend sets the sign bit on every resume, marking the frame as resumed.
     */
    public int label;
    public final StateMachine owner;

    public StateMachineContinuation(StateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object) {
        this.lastResult = object;
        this.label |= Integer.MIN_VALUE;
        Object result = this.owner.process(null, null, this);
        return result;
    }
}
