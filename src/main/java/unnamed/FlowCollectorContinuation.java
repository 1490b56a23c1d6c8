/*
 * Suspend lambda that takes a CoroutineScope and starts two coroutines over the same StateSource
 * and Gauge. invoke makes a fresh copy through create, which stores the scope, and runs
 * invokeSuspend on it. invokeSuspend passes StateSyncCoroutine and then StateCollectCoroutine to
 * IU.buf with CoroutineStart.UNDISPATCHED. The flow and collector are shared by both, and only the
 * second call's result is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FlowCollectorContinuation extends GF0 implements Function2 {
    public final StateSource flow;
    public final Gauge collector;
    public Object scope;

    public FlowCollectorContinuation(StateSource flow, Gauge collector, Continuation completion) {
        super(2, completion);
        this.flow = flow;
        this.collector = collector;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        FlowCollectorContinuation flowCollectorContinuation = new FlowCollectorContinuation(this.flow, this.collector, completion);
        // scope is set only here, so invokeSuspend must run on an instance made by create;
        // otherwise its cast reads null.
        flowCollectorContinuation.scope = obj;
        return flowCollectorContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance for each call keeps each invocation's scope separate from this one.
        return ((FlowCollectorContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        bX.is(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineStart eu = CoroutineStart.UNDISPATCHED;
        StateSource flow = this.flow;
        Gauge collector = this.collector;
        IU.buf(coroutineScope, null, eu, new StateSyncCoroutine(flow, collector, null), 1);
        return IU.buf(coroutineScope, null, eu, new StateCollectCoroutine(flow, collector, null), 1);
    }
}
