/*
 * Flow stage that collects the upstream flow through an Action, which wraps the downstream
 * collector together with the scope and the transform.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements SuspendAction {
    public final SuspendAction upstream;
    public final ConfigHandler scope;
    public final Transformer transform;

    public TransformingFlow(SuspendAction upstream, ConfigHandler scope, Transformer transform) {
        this.upstream = upstream;
        this.scope = scope;
        this.transform = transform;
    }

    @Override
    public final Object run(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.run(
                new Action(collector, this.scope, this.transform, 7),
                continuation
        );
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Returns the suspension marker so the caller suspends as well; any other upstream result
        // becomes Unit, meaning collection finished.
        return result == suspended ? result : Unit.INSTANCE;
    }
}
