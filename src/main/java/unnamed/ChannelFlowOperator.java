package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class ChannelFlowOperator extends EventHandler2 {

    public ChannelFlowOperator(SuspendAction suspendAction, DefaultIoScheduler defaultIoDispatcher, int i, OverflowPolicy overflowPolicy, int i2) {
        // Bits of i2 choose defaults. Bit 2 gives the empty context, bit 4 gives capacity -3, and
        // bit 8 gives SUSPEND. Otherwise the passed value is used.
        super((i2 & 4) != 0 ? -3 : i, (i2 & 8) != 0 ? OverflowPolicy.SUSPEND : overflowPolicy, (i2 & 2) != 0 ? (CoroutineContext) DefaultLocale.EMPTY : defaultIoDispatcher, suspendAction);
    }

    @Override
    public final FlowOperator withContextAndCapacity(CoroutineContext coroutineContext, int i, OverflowPolicy overflowPolicy) {
        return new ChannelFlowOperator(i, overflowPolicy, coroutineContext, this.flow);
    }

    @Override
    public final SuspendAction getFlow() {
        return this.flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object run = this.flow.run(flowCollector, continuation);
        // The suspended marker is passed through, and any other result becomes Unit.
        return run == CoroutineSingletons.COROUTINE_SUSPENDED ? run : Unit.INSTANCE;
    }

    public ChannelFlowOperator(int i, OverflowPolicy overflowPolicy, CoroutineContext coroutineContext, SuspendAction suspendAction) {
        super(i, overflowPolicy, coroutineContext, suspendAction);
    }
}
