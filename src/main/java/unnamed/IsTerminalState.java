/*
 * Coroutine predicate over a ResultState. invoke uses create to bind its argument to a fresh
 * instance and runs it at once. The answer is true only for SuccessState or Failure2.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IsTerminalState extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public IsTerminalState(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // unnamed.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps each check's state separate; 2 is the arity handed to
        // SuspendLambda.
        IsTerminalState isTerminalState = new IsTerminalState(2, continuation);
        isTerminalState.state = obj;
        return isTerminalState;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a ResultState fails here with ClassCastException.
        return ((IsTerminalState) create((ResultState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ResultState resultState = (ResultState) this.state;
        // Null and every other state give false, because instanceof is false for them.
        return Boolean.valueOf((resultState instanceof SuccessState) || (resultState instanceof Failure2));
    }
}
