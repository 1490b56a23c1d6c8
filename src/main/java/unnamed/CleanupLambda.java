/*
 * A one-shot suspend lambda: invoke gets a fresh copy bound to the same manager through create and
 * runs its invokeSuspend, which finishes at once without suspending.
 */
package unnamed;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Removes the location manager's process lifecycle observer; launched on the main thread, where
 * the lifecycle registry may be changed.
 */
public final class CleanupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The observer to remove; create hands it on to each copy.
     */
    public final BottomSheetState manager;

    public CleanupLambda(BottomSheetState manager, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CleanupLambda(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on its own instance, so one launch cannot share state with another.
        return ((CleanupLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resumed result before the observer is touched.
        ResultKt.throwOnFailure(obj);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.manager);
        return Unit.INSTANCE;
    }
}
