/*
 * Wraps an upstream Flow as a channel-fusible operator that, when collected directly, just
 * forwards collection to that flow. Fusion requests produce a new instance around the same
 * upstream flow with the requested context, capacity and overflow policy.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class ChannelFlowOperator extends kotlinx.coroutines.flow.internal.ChannelFlowOperator {

    /**
     * The last argument is a default mask: bit 2 swaps in EmptyCoroutineContext, bit 4 swaps in
     * capacity -3 and bit 8 swaps in BufferOverflow.SUSPEND, so a mask of 14 ignores all three
     * passed values.
     */
    public ChannelFlowOperator(Flow suspendAction, DefaultIoScheduler defaultIoDispatcher, int i, BufferOverflow overflowPolicy, int i2) {
        super(suspendAction, (i2 & 2) != 0 ? (CoroutineContext) EmptyCoroutineContext.INSTANCE : defaultIoDispatcher, (i2 & 4) != 0 ? -3 : i, (i2 & 8) != 0 ? BufferOverflow.SUSPEND : overflowPolicy);
    }

    @Override
    public final ChannelFlow create(CoroutineContext coroutineContext, int i, BufferOverflow overflowPolicy) {
        return new ChannelFlowOperator(i, overflowPolicy, coroutineContext, this.flow);
    }

    @Override
    public final Flow dropChannelOperators() {
        return this.flow;
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        Object run = this.flow.collect(flowCollector, continuation);
        // Any result other than the suspension marker is reported as Unit.
        return run == CoroutineSingletons.COROUTINE_SUSPENDED ? run : Unit.INSTANCE;
    }

    public ChannelFlowOperator(int i, BufferOverflow overflowPolicy, CoroutineContext coroutineContext, Flow suspendAction) {
        super(suspendAction, coroutineContext, i, overflowPolicy);
    }
}
