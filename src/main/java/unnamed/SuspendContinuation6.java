/*
 * Continuation for ListState.runStep. It keeps the function's locals in its fields across
 * suspensions and re-enters runStep when it resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation holding the suspended state of {@link ListState#runStep}.
 */
public final class SuspendContinuation6 extends ContinuationImpl {
    public final ListState owner;
    public ListState stateMachine;
    public Latch result;
    public float progress;
    public int label;
    public int suspendFlags;
    public Object value;

    public SuspendContinuation6(ListState owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Setting the sign bit marks the call as a resumption. runStep can then continue from the
        // saved label and fields instead of starting over.
        this.suspendFlags |= Integer.MIN_VALUE;
        // Re-enters runStep with this object as its continuation. The saved state comes from the
        // fields, not from the other arguments.
        return this.owner.runStep(0, 0.0F, null, this);
    }
}
