package unnamed;

public final class SuspendLambdaRunner extends GF0 implements aM {
    public SuspendLambdaRunner(int arity, At continuation) {
        super(arity, continuation);
    }

    @Override
    public final At create(At continuation) {
        return new SuspendLambdaRunner(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((SuspendLambdaRunner) create((At) obj)).invokeSuspend(PN0.b);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cu suspended = Cu.COROUTINE_SUSPENDED;
        // bX.is is applied to the incoming result before null is returned.
        bX.is(obj);
        return null;
    }
}
