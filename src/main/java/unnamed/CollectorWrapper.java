/*
 * Adapts a coroutine producer scope into a flow collector, so every emitted value is sent into the
 * scope's channel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorWrapper implements FlowCollector {
    public final ProducerScope flow;

    public CollectorWrapper(ProducerScope flow) {
        this.flow = flow;
    }

    @Override
    public final Object emit(Object obj, Continuation frame) {
        Object result = this.flow.getChannel().send(obj, frame);
        // If the send suspended, the suspension marker is passed up so the caller resumes once the
        // send completes. Otherwise the value was accepted right away and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
