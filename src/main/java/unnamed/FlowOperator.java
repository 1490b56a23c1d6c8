package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

/**
 * kotlinx's ChannelFlowOperator under the app's name: an operator over an upstream flow that can
 * be fused with a buffer or a context change (which makes a copy with the new settings).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class FlowOperator extends ChannelFlowOperator {
    public FlowOperator(Flow upstream, CoroutineContext context, int capacity, BufferOverflow overflow) {
        super(upstream, context, capacity, overflow);
    }

    /** The upstream flow this operator collects. */
    public final Flow getUpstream() {
        return this.flow;
    }
}
