/*
 * Runs one call to runTransfer on the owner as a coroutine body. create makes a fresh instance
 * that holds the same owner, flow and collector but is bound to a new completion. invoke builds
 * that instance and runs its body at once. invokeSuspend rethrows a failed resume value, then
 * calls runTransfer and returns Unit.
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
 * A two-argument suspend lambda whose body calls FastLinkManager.runTransfer with the owner, flow
 * and collector it was built with.
 */
public final class CollectorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CacheRef flow;
    public final FastLinkManager owner;
    public final CollectorRef collector;

    public CollectorContinuation(FastLinkManager manager, CacheRef ref, CollectorRef ref1,
            Continuation completion) {
        super(2, completion);
        this.owner = manager;
        this.flow = ref;
        this.collector = ref1;
    }

    /**
     * The first argument, the coroutine scope, is ignored; only the owner, flow and collector
     * captured at construction carry over to the new instance.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        CacheRef flow = this.flow;
        CollectorRef collector = this.collector;

        return new CollectorContinuation(owner, flow, collector, completion);
    }

    /**
     * The casts require a CoroutineScope and a Continuation. The value from invokeSuspend is
     * discarded and Unit is returned directly.
     */
    @Override
    public final Object invoke(Object value, Object value2) {
        CollectorContinuation c = (CollectorContinuation) create((CoroutineScope) value, (Continuation) value2);
        Unit e = Unit.INSTANCE;
        c.invokeSuspend(e);
        return e;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons d = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A resume value that holds a failure is thrown here, before runTransfer is ever called.
        ResultKt.throwOnFailure(object);

        CacheRef flow = this.flow;
        CollectorRef collector = this.collector;
        owner.runTransfer(flow, collector);

        return Unit.INSTANCE;
    }
}
