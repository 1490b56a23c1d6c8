/*
 * Suspend lambda that, when run, calls update on the held transport's advertiser and completes
 * with Unit without suspending. invoke builds a fresh instance bound to the given continuation and
 * runs it at once, always returning Unit. Its first argument must be a Handleable for the cast,
 * and it is otherwise unused.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SessionRelayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BluetoothTransport transport;

    public SessionRelayCoroutine(BluetoothTransport transport, Continuation completion) {
        super(2, completion);
        this.transport = transport;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SessionRelayCoroutine(this.transport, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionRelayCoroutine coroutine = (SessionRelayCoroutine) create((Handleable) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before the advertiser is touched.
        ResultKt.throwOnFailure(obj);
        this.transport.advertiser.update();
        return Unit.INSTANCE;
    }
}
