/*
 * A coroutine body with no suspension point: invoke builds a fresh instance through create and
 * runs it at once, so each call reconnects the relays and completes with Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Runs once Tor has come up: the relays reconnect through its proxy. */
public final class ReadyWorker extends SuspendLambda implements Function2<Object, Object, Object> {
    public ReadyWorker(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity of 2 matches the two-argument invoke; the scope argument is not kept, since
        // the body uses nothing from it.
        return new ReadyWorker(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadyWorker) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resume result before the relays are touched.
        ResultKt.throwOnFailure(result);
        AppInitializer2.reconnectRelays();
        return Unit.INSTANCE;
    }
}
