/*
 * Flow operator that pairs a three-argument suspend action with the upstream source, context,
 * buffer capacity and overflow policy held by EventHandler2. copy rebuilds it with a new context,
 * capacity and overflow, keeping the action and the source. collect wraps the downstream collector
 * in a CollectorLauncher and runs it through CommonUtils.runCollector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendFlowCollector extends EventHandler2 {
    public final SuspendLambda action;

    public SuspendFlowCollector(Function3 function3, SuspendAction suspendAction, CoroutineContext coroutineContext, int i, BufferOverflow overflow2) {
        super(i, overflow2, coroutineContext, suspendAction);
        // The Function3 is cast to SuspendLambda, so any other Function3 implementation fails here
        // with a ClassCastException.
        this.action = (SuspendLambda) function3;
    }

    @Override
    public final FlowOperator copy(CoroutineContext coroutineContext, int i, BufferOverflow overflow2) {
        // The action is cast back to Function3 so the new instance goes through the same
        // constructor path.
        return new SuspendFlowCollector((Function3) this.action, this.source, coroutineContext, i, overflow2);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        CollectorLauncher collectorLauncher = new CollectorLauncher(this, flowCollector, null);
        Object objRunCollector = CommonUtils.runCollector(collectorLauncher, continuation);
        // If the run suspends, the suspension marker is returned so the caller suspends too;
        // otherwise collection has finished and Unit is returned.
        if (objRunCollector == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objRunCollector;
        }
        return Unit.INSTANCE;
    }
}
