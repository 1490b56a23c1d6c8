/*
 * Exposes a StateFlow through StateFlow, CancellableFlow and FusibleFlow by forwarding value,
 * replay cache and collection to a delegate. Each forwarding call casts the delegate to
 * MutableStateFlow, so the wrapped object has to be one or the call throws ClassCastException.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowDelegate2 implements StateFlow, CancellableFlow, FusibleFlow {
    /**
     * Only ever read through casts; no method in this class changes it.
     */
    public final StateFlow delegate;

    public FlowDelegate2(StateFlow delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getReplayCache() {
        return ((MutableStateFlow) this.delegate).getReplayCache();
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ((MutableStateFlow) this.delegate).collect(flowCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Flow fuse(CoroutineContext coroutineContext, int i, BufferOverflow overflowPolicy) {
        // Capacities 0, 1 and -2 with DROP_OLDEST add nothing to this flow
        if ((i < 0 || i >= 2) && i != -2 || overflowPolicy != BufferOverflow.DROP_OLDEST) {
            // For example, capacity 64 with SUSPEND, or capacity 1 with DROP_LATEST, is handed to
            // fuseStateFlow.
            return StateFlowKt.fuseStateFlow(this, coroutineContext, i, overflowPolicy);
        }
        return this;
    }

    @Override
    public final Object getValue() {
        return ((MutableStateFlow) this.delegate).getValue();
    }
}
