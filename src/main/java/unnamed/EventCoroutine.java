/*
 * Wraps a handler call as a two-argument suspend lambda, so invoke builds a fresh copy with the
 * caller's continuation and runs its body once, passing the stored event to the handler.
 */
package unnamed;

import com.torrara.noghteha.nostr.NostrEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that hands one relay event to its subscription handler.
 */
public final class EventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 handler;
    public final NostrEvent event;

    public EventCoroutine(Function1 handler, NostrEvent event, Continuation continuation) {
        super(2, continuation);
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and every copy shares the same handler and event.
        return new EventCoroutine(this.handler, this.event, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EventCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the handler ever runs.
        ResultKt.throwOnFailure(result);
        // The handler is called without suspending, so the body always completes in one step.
        this.handler.invoke(this.event);
        return Unit.INSTANCE;
    }
}
