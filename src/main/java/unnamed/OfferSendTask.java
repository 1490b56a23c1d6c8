/*
 * Runs as a suspend lambda state machine. invoke builds a fresh copy through create and starts it
 * with invokeSuspend. At label 0 it calls manager.sendOffer with itself as the continuation. If
 * that call suspends, COROUTINE_SUSPENDED goes back to the caller, and the later resume re-enters
 * at label 1, which only rethrows a failed result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The suspend block ActionDispatcher3.sendPayload launches for a new pending session: sends our
 * fast-link offer to the peer and sets the link up (FastLinkManager.sendOffer).
 */
public final class OfferSendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FastLinkManager manager;
    public final SyncSession session;
    public final CollectorRef collector;
    public final PeerIdentity identity;
    /**
     * The state machine's resume point: 0 before the call to sendOffer, 1 after it.
     */
    public int label;

    public OfferSendTask(FastLinkManager manager, SyncSession session, CollectorRef collector, PeerIdentity identity,
            Continuation completion) {
        // Arity 2: the scope and the completion continuation.
        super(2, completion);
        this.manager = manager;
        this.session = session;
        this.collector = collector;
        this.identity = identity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OfferSendTask(manager, session, collector, identity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OfferSendTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call, so a resume after suspension lands in case 1
                // and does not send the offer again.
                label = 1;
                if (manager.sendOffer(session, collector, identity, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any label other than 0 or 1 means resume came before invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
