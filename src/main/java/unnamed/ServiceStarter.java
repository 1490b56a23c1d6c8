package unnamed;

/**
 * Coroutine body of arity 2 that starts the owner's advertiser. It never returns the suspended
 * marker, so the work runs to completion on first resume.
 */
public final class ServiceStarter extends ArityLambda implements cM {
    public final BluetoothTransport owner;

    public ServiceStarter(BluetoothTransport bluetoothTransport, At continuation) {
        super(2, continuation);
        this.owner = bluetoothTransport;
    }

    @Override
    public final At create(Object obj, At continuation) {
        return new ServiceStarter(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object handleable, Object obj) {
        // Builds a fresh instance bound to the given continuation and runs it at once, so each
        // call starts from a clean state.
        ServiceStarter starter = (ServiceStarter) create((Handleable) handleable, (At) obj);
        PN0 unit = PN0.b;
        starter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cu coroutineSingletons = Cu.COROUTINE_SUSPENDED;
        bX.is(obj);
        this.owner.advertiser.start();
        return PN0.b;
    }
}
