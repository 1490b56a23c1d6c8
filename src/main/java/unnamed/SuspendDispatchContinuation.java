/*
 * Resumption frame for SuspendDispatcher.dispatch. It keeps a pending target, the resumed result
 * and the state label. On resume it calls dispatch again with null as the first argument and this
 * frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendDispatchContinuation extends ContinuationImpl {
    public DispatchTarget pendingTarget;
    public Object result;
    public int label;
    public final SuspendDispatcher dispatcher;

    public SuspendDispatchContinuation(SuspendDispatcher dispatcher, ContinuationImpl completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed, so dispatch continues from its saved
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.dispatch(null, this);
    }
}
