/*
 * Continuation frame for a suspending step. invokeSuspend stores the resumed value in result, sets
 * the sign bit of flags, and then calls Coroutines.runStep again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStep2 extends ContinuationImpl {
    public int flags;
    public StepState state;
    public ResultHolder flow;
    public Object result;

    public SuspendStep2(Continuation n) {
        super(n);
    }

    @Override
    public final Object invokeSuspend(Object r) {
        result = r;
        flags |= Integer.MIN_VALUE;

        return Coroutines.runStep(null, this);
    }
}
