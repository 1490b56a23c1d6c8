package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched when a Noise session with a peer is established (MultiActionLambda kind 1): the peer's
 * open fast link and pending setup belong to the session before, so they end and their transfers
 * fall back (FastLinkManager.resetPeerLinks). forgetCapability also drops what is known of the
 * peer's fast-link support, so the next payload probes again.
 */
public final class FastLinkReset extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean forgetCapability;
    public final FastLinkManager manager;
    public final String peerId;

    public FastLinkReset(boolean forgetCapability, FastLinkManager manager, String peerId, Continuation completion) {
        super(2, completion);
        this.forgetCapability = forgetCapability;
        this.manager = manager;
        this.peerId = peerId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FastLinkReset(forgetCapability, manager, peerId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FastLinkReset) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        manager.resetPeerLinks(peerId, forgetCapability);
        return Unit.INSTANCE;
    }
}
