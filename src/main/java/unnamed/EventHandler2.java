package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;

/**
 * A flow operator whose upstream is a SuspendAction: the action's run is the upstream's collect.
 * A fused copy is made by copy; collecting through a channel runs the operator's own collect.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class EventHandler2 extends FlowOperator {
    public final SuspendAction source;

    public EventHandler2(int capacity, BufferOverflow overflow, CoroutineContext context, SuspendAction source) {
        super(new Flow() {
            @Override
            public Object collect(FlowCollector collector, Continuation continuation) {
                return source.run(collector, continuation);
            }
        }, context, capacity, overflow);
        this.source = source;
    }

    /** The same operator with the given context, capacity and overflow. */
    public abstract FlowOperator copy(CoroutineContext context, int capacity, BufferOverflow overflow);

    @Override
    protected final ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow overflow) {
        return copy(context, capacity, overflow);
    }

    @Override
    protected final Object flowCollect(FlowCollector collector, Continuation continuation) {
        return collect(collector, continuation);
    }
}
