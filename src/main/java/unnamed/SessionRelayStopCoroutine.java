/*
 * Coroutine body that stops the Bluetooth transport's advertiser and completes with Unit in its
 * first step, with no suspension point on the way.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The counterpart of SessionRelayCoroutine (AdvertisingStateHandler, the GATT server switched
 * off): stops the transport's advertiser and its server. It never suspends.
 */
public final class SessionRelayStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The transport whose advertiser is stopped; each copy made by create carries the same
     * transport.
     */
    public final BluetoothTransport transport;

    /**
     * The arity 2 handed to SuspendLambda matches the two arguments of invoke, the scope and the
     * continuation.
     */
    public SessionRelayStopCoroutine(BluetoothTransport transport, Continuation completion) {
        super(2, completion);
        this.transport = transport;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SessionRelayStopCoroutine(this.transport, completion);
    }

    /**
     * The first argument is cast to CoroutineScope, so passing anything else fails with
     * ClassCastException before any work runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionRelayStopCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result, so the advertiser is not
        // stopped after an error.
        ResultKt.throwOnFailure(obj);
        this.transport.advertiser.stop();
        return Unit.INSTANCE;
    }
}
