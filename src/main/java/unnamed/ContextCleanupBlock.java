package unnamed;

import android.content.Context;

public final class ContextCleanupBlock extends GF0 implements cM {
    public final Context $context;

    public ContextCleanupBlock(Context context, At continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContextCleanupBlock contextCleanupBlock = (ContextCleanupBlock) create((Bu) obj, (At) obj2);
        PN0 unit = PN0.b;
        contextCleanupBlock.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final At create(Object obj, At continuation) {
        return new ContextCleanupBlock(this.$context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cu coroutineSingletons = Cu.COROUTINE_SUSPENDED;
        bX.is(obj);
        ContextCleaner instance = ContextCleaner.INSTANCE;
        ContextCleaner.clean(this.$context);
        return PN0.b;
    }
}
