/*
 * Continuation used by AppInitializer2.awaitInit. On resume it stores the result, sets the top bit
 * of resultState and calls awaitInit again with 0L and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation5 extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final AppInitializer2 this$0;

    public SuspendContinuation5(AppInitializer2 appInitializer2, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.this$0 = appInitializer2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.this$0.awaitInit(0L, this);
    }
}
