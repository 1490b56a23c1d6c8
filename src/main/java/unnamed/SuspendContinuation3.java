/*
 * Resumption frame for FingerprintDelegate.resolve. invokeSuspend stores the resumed result, sets
 * the top bit of stateFlags and calls resolve again with a null argument and this frame as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {
    public final FingerprintDelegate owner;
    public Object result;
    public int stateFlags;

    public SuspendContinuation3(FingerprintDelegate delegate, ContinuationImpl continuation) {
        super(continuation);
        this.owner = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
