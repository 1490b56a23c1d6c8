package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class FlowScopeHolder {
    public static final ContextHandler contextKey;
    public final Repository repository;
    public final CoroutineScope scope;

    static {
        CoroutineContext.Key imageUtils = CoroutineExceptionHandler.Key;
        // Created once and shared by every holder's scope.
        contextKey = new ContextHandler(imageUtils, 1);
    }

    public FlowScopeHolder(Repository repository) {
        EmptyCoroutineContext dispatcher = EmptyCoroutineContext.INSTANCE;
        this.repository = repository;
        // Each holder gets its own scope: the dropping error handler, the main dispatcher, the
        // injected (empty) context and a supervisor job.
        this.scope = CommonUtils.wrapIfMissing(ComparatorFactory.combine(contextKey, Dispatchers.getMain()).plus(dispatcher).plus(SupervisorKt.SupervisorJob(null)));
    }
}
