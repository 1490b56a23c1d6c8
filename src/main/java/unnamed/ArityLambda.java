package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of suspend lambdas written in their compiled shape: the stdlib's SuspendLambda with the
 * given arity, whose step function takes the raw resume value (a value or a Result.Failure) as
 * the compiled class receives it.
 */
public abstract class ArityLambda extends SuspendLambda {
    @SuppressWarnings("unchecked")
    public ArityLambda(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    /** Runs the lambda from its saved state up to the next suspension or its end. */
    @Override
    public abstract Object invokeSuspend(Object result);
}
