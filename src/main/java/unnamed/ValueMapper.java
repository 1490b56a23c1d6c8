package unnamed;

public final class ValueMapper extends ArityLambda implements cM {

    public final Dispatcher dispatcher;

    public ValueMapper(Dispatcher dispatcher, At continuation) {
        super(2, continuation);
        this.dispatcher = dispatcher;
    }

    @Override
    public final At create(Object obj, At continuation) {
        return new ValueMapper(this.dispatcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every call builds a fresh instance, so no state carries between calls.
        return ((ValueMapper) create((Handleable) obj, (At) obj2)).invokeSuspend(PN0.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cu coroutineSingletons = Cu.COROUTINE_SUSPENDED;
        bX.is(obj);
        // Never suspends. It returns the cache's b() result, or null when the dispatcher holds no
        // cache.
        CacheHandle activeCache = (CacheHandle) this.dispatcher.getValue();
        if (activeCache != null) {
            return activeCache.b();
        }
        return null;
    }
}
