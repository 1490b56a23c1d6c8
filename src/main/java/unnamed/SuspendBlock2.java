/*
 * Coroutine block that does no work. Each invoke creates a fresh instance and runs its body, which
 * rethrows a failed incoming result and otherwise returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendBlock2 extends SuspendLambda implements Function2<Object, Object, Object>{
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; only the continuation is carried into the new instance.
        return new SuspendBlock2(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SuspendBlock2 block = (SuspendBlock2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never returns COROUTINE_SUSPENDED, so dropping its result and returning Unit is
        // equivalent.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value wraps an exception; otherwise the block completes at once.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public SuspendBlock2(int i, Continuation continuation) {
        super(i, continuation);
    }
}
