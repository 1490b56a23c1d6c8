/*
 * Runs the bootstrap timeout as a coroutine state machine: invoke makes a fresh instance through
 * create and drives invokeSuspend, which calls bootstrapTimeout once and completes with Unit,
 * either directly or when resumed after suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The bootstrap timeout of a start under way (BootstrapTimeoutCoroutine), as a launchable suspend lambda. */
public final class BootstrapWorker extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 before bootstrapTimeout is called, 1 after.
     */
    public int label;

    public BootstrapWorker(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches Function2; the scope argument is not kept.
        return new BootstrapWorker(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a new instance, so every launch starts at label 0.
        return ((BootstrapWorker) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so a resume after suspension lands in case 1 instead of
                // calling bootstrapTimeout again.
                this.label = 1;
                if (BootstrapTimeoutCoroutineKt.bootstrapTimeout(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows any failure bootstrapTimeout resumed with.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
