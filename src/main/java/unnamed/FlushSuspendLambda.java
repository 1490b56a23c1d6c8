/*
 * Runs store.flush() as a coroutine body. invoke uses create to build a fresh copy bound to the
 * given continuation and runs it at once. That run calls flush and finishes with Unit without ever
 * suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlushSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SuspendAction2 store;

    public FlushSuspendLambda(SuspendAction2 suspendAction2, Continuation continuation) {
        super(2, continuation);
        this.store = suspendAction2;
    }

    @Override // unnamed.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlushSuspendLambda(this.store, continuation);
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FlushSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure the coroutine was resumed with, so flush runs only on a normal
        // start.
        ResultKt.throwOnFailure(obj);
        this.store.flush();
        return Unit.INSTANCE;
    }
}
