/*
 * Continuation for SuspendAction2.execute. invokeSuspend saves the resumed value in result, sets
 * label's sign bit, and calls execute on the stored action, passing itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation7 extends ContinuationImpl {

    public int label;
    public final SuspendAction2 scope;
    public SuspendAction2 owner;
    public Object result;

    public SuspendContinuation7(SuspendAction2 fetcher, ContinuationImpl continuation) {
        super(continuation);
        this.scope = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.scope.execute(this);
    }
}
