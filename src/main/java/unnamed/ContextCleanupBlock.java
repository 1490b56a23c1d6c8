/*
 * Coroutine block that runs ContextCleaner.clean on the captured Context and finishes without
 * suspending.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContextCleanupBlock extends GF0 implements Function2 {
    public final Context $context;

    public ContextCleanupBlock(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy built by create for this scope and continuation, not this instance. It
        // returns Unit directly rather than a suspension marker.
        ContextCleanupBlock contextCleanupBlock = (ContextCleanupBlock) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        contextCleanupBlock.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy carries the same Context, so every run cleans the same one.
        return new ContextCleanupBlock(this.$context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        bX.is(obj);
        ContextCleaner instance = ContextCleaner.INSTANCE;
        // Cleaning runs synchronously inside the coroutine, so the dispatcher that launched this
        // block does the work.
        ContextCleaner.clean(this.$context);
        return Unit.INSTANCE;
    }
}
