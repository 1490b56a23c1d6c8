/*
 * Coroutine body that starts the owner's advertiser once and finishes with Unit. create builds a
 * fresh copy bound to the same owner and a new continuation. invoke builds that copy, runs its
 * body straight away with Unit, and returns Unit whatever the body yields. The first argument to
 * invoke is only cast, never read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ServiceStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BluetoothTransport owner;

    public ServiceStarter(BluetoothTransport bluetoothTransport, Continuation continuation) {
        super(2, continuation);
        this.owner = bluetoothTransport;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceStarter(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object handleable, Object obj) {
        ServiceStarter starter = (ServiceStarter) create((Handleable) handleable, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        starter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        bX.is(obj);
        // Called directly, without passing a continuation, so this body finishes without returning
        // COROUTINE_SUSPENDED.
        this.owner.advertiser.start();
        return Unit.INSTANCE;
    }
}
