package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorWrapper implements FlowCollector {
    public final ChannelScope flow;

    public CollectorWrapper(ChannelScope flow) {
        this.flow = flow;
    }

    /**
     * Each value is sent to the channel. A suspended send returns the suspension marker so the
     * caller resumes later.
     */
    @Override
    public final Object emit(Object obj, Continuation frame) {
        Object result = ((ChannelScopeImpl) this.flow).channel.send(frame, obj);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
