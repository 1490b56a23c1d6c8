/*
 * Suspend lambda taking one continuation, whose body only passes its resumed value to bX.is and
 * returns null. invoke builds a fresh instance through create and runs it with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class SuspendLambdaRunner extends GF0 implements Function1 {
    public SuspendLambdaRunner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SuspendLambdaRunner(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((SuspendLambdaRunner) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        // invoke returns null whatever invokeSuspend returns.
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        bX.is(obj);
        return null;
    }
}
