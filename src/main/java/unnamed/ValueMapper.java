/*
 * Suspend lambda that reads the current CacheHandle from a MutableState and returns its b()
 * result, or null when the state holds none. create makes a new instance bound to the same state
 * for each call, and invoke runs that instance's body straight away with Unit. The body has no
 * suspension point, so each call finishes in one step.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ValueMapper extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState dispatcher;

    public ValueMapper(MutableState dispatcher, Continuation continuation) {
        super(2, continuation);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValueMapper(this.dispatcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValueMapper) create((Handleable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        bX.is(obj);
        // The state is read when the body runs, not when the lambda was created, so each call sees
        // the latest value.
        CacheHandle activeCache = (CacheHandle) this.dispatcher.getValue();
        if (activeCache != null) {
            return activeCache.b();
        }
        return null;
    }
}
