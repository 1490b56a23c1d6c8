/*
 * A coroutine body with no suspension point. invoke builds a fresh instance through create, so
 * each launch runs on its own copy, then calls invokeSuspend once, and the body finishes in that
 * single step.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched by ActionDispatcher3.sendPayload when a peer's fast-link support is unknown: asks the
 * peer (FastLinkManager.probeCapability); its reply fills the capability registry for the next
 * payload.
 */
public final class CapabilityProbeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FastLinkManager manager;
    public final String peerId;

    public CapabilityProbeTask(FastLinkManager manager, String peerId, Continuation completion) {
        // Arity 2 matches Function2, whose two arguments are the scope and the completion.
        super(2, completion);
        this.manager = manager;
        this.peerId = peerId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CapabilityProbeTask(manager, peerId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CapabilityProbeTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so the probe is sent only when the coroutine
        // resumes successfully.
        ResultKt.throwOnFailure(result);
        manager.probeCapability(peerId);
        return Unit.INSTANCE;
    }
}
