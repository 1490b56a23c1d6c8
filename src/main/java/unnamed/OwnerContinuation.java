/*
 * Carries the locals of Worker.process (source, peer ID, split parts, loop index and count) across
 * suspension, and resumes that method with itself as the saved state when the awaited result
 * arrives.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for Worker.process.
 */
public final class OwnerContinuation extends ContinuationImpl {
    public SourceHolder source;
    public String peerId;
    public String[] parts;
    public int index;
    public int count;

    public Object result;
    public int resultState;

    public final Worker owner;

    public OwnerContinuation(Worker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this state as resuming, so Worker.process continues from the
        // saved locals instead of starting over.
        resultState |= Integer.MIN_VALUE;
        return Worker.process(owner, null, 0, this);
    }
}
